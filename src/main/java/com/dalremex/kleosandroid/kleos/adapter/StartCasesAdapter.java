/*
 * Feeds a list of case records into list rows, one text view per row, whose content depends on
 * whether DisplayUtil.isTablet reports a tablet. The caller's list, kept by reference, backs
 * getCount and getItem directly, because none is given to the ArrayAdapter base. Views are
 * inflated once per row and cached in a ViewHolder tag. Each bind builds separator and value pairs
 * and passes them to Utils.joinString.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.WKMobCaseDO;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StartCasesAdapter extends ArrayAdapter<WKMobCaseDO> {

    private Context mContext;
    private List<WKMobCaseDO> mItems;

    /**
     * Items stay outside the ArrayAdapter storage, so updates belong in the passed list, followed
     * by a data-change notification.
     */
    public StartCasesAdapter(Context context, List<WKMobCaseDO> items) {
        super(context, R.layout.item_start_case);
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public WKMobCaseDO getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_start_case, parent, false);
            // Only this step attaches a holder, which is why getTag below is cast without a check.
            convertView.setTag(new ViewHolder(convertView));
        }

        WKMobCaseDO caseDO = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        ArrayList<ArrayList<String>> stringJoin = new ArrayList<>();

        if (DisplayUtil.isTablet(getContext())) {
            holder.tvCaseElement.setMaxLines(2);
            ArrayList<String> tvAppName = new ArrayList<>();

            // Tablet rows read title, dash, details, then the description on a second line; here
            // details come before description, unlike the appointment rows.
            ArrayList<String> startTime = new ArrayList<>();
            startTime.add("");
            startTime.add(caseDO.Field_Title);
            stringJoin.add(startTime);

            ArrayList<String> title = new ArrayList<>();
            title.add(" - ");
            title.add(caseDO.Field_Details);
            stringJoin.add(title);

            ArrayList<String> description = new ArrayList<>();
            description.add("\n");
            description.add(caseDO.Field_Description);
            stringJoin.add(description);

            holder.tvCaseElement.setText(Utils.joinString(stringJoin));
        } else {
            holder.tvCaseElement.setMaxLines(1);
            ArrayList<String> tvAppName = new ArrayList<>();

            // Phone rows drop both details and description and show only the title and, after a
            // dash, the case name, on one line.
            ArrayList<String> startTime = new ArrayList<>();
            startTime.add("");
            startTime.add(caseDO.Field_Title);
            stringJoin.add(startTime);

            ArrayList<String> title = new ArrayList<>();
            title.add(" - ");
            title.add(caseDO.Name);
            stringJoin.add(title);

            holder.tvCaseElement.setText(Utils.joinString(stringJoin));
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_caseElement)
        TextView tvCaseElement;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
