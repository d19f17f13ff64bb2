/*
 * Feeds a list of task records into list rows, with a two-line form on tablets and a one-line form
 * on phones, as DisplayUtil.isTablet decides. getCount and getItem read the caller's list
 * directly, since the ArrayAdapter base is given no items. Each row is inflated once and keeps its
 * text view in a ViewHolder tag. Every bind formats the due date and joins it with other fields
 * through Utils.joinString.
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
import com.dalremex.kleosandroid.kleos.network.response.WKMobTaskDO;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StartTasksAdapter extends ArrayAdapter<WKMobTaskDO> {

    private Context mContext;
    private List<WKMobTaskDO> mItems;

    /**
     * The day has no padding, the month is an abbreviated name in the default locale, and the year
     * is printed in full, which keeps the date short enough to lead a one-line row.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("d MMM y", Locale.getDefault());

    /**
     * The list is kept by reference and never given to super, so changes go into that list,
     * followed by a data-change notification.
     */
    public StartTasksAdapter(Context context, List<WKMobTaskDO> items) {
        super(context, R.layout.item_start_task);
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public WKMobTaskDO getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_start_task, parent, false);
            // Only fresh rows get a holder; recycled rows reuse the one already on their tag.
            convertView.setTag(new ViewHolder(convertView));
        }

        WKMobTaskDO mobTask = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        ArrayList<ArrayList<String>> stringJoin = new ArrayList<>();

        if (DisplayUtil.isTablet(getContext())) {
            holder.tvTaskElement.setMaxLines(2);
            ArrayList<String> tvAppName = new ArrayList<>();

            // Both layouts start with the due date and then the title after a dash; only the
            // tablet adds the details on a second line.
            ArrayList<String> startTime = new ArrayList<>();
            startTime.add("");
            startTime.add(mDateFormat.format(mobTask.DueDate));
            stringJoin.add(startTime);

            ArrayList<String> title = new ArrayList<>();
            title.add(" - ");
            title.add(mobTask.Field_Title);
            stringJoin.add(title);

            ArrayList<String> description = new ArrayList<>();
            description.add("\n");
            description.add(mobTask.Field_Details);
            stringJoin.add(description);

            holder.tvTaskElement.setText(Utils.joinString(stringJoin));

        } else {
            // One line on phones, so the details are left out entirely.
            holder.tvTaskElement.setMaxLines(1);
            ArrayList<String> tvAppName = new ArrayList<>();

            ArrayList<String> startTime = new ArrayList<>();
            startTime.add("");
            startTime.add(mDateFormat.format(mobTask.DueDate));
            stringJoin.add(startTime);

            ArrayList<String> title = new ArrayList<>();
            title.add(" - ");
            title.add(mobTask.Field_Title);
            stringJoin.add(title);

            holder.tvTaskElement.setText(Utils.joinString(stringJoin));
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_taskElement)
        TextView tvTaskElement;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
