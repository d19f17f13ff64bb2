/*
 * Shows a list of header summary items as label rows whose value appears as text or as a checkbox,
 * depending on the item's Type. getView inflates the case-details row only for a new view and
 * binds its views through a Butter Knife ViewHolder kept in the tag. It then fills those views
 * from the item at that position; item ids are simply positions.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.HeaderSummaryItem;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.util.List;

public class HeaderSummaryAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is held as given, so the caller's list supplies every count and row.
     */
    private List<HeaderSummaryItem> mItems;

    public HeaderSummaryAdapter(Context context, List<HeaderSummaryItem> items) {
        mContext = context;

        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public HeaderSummaryItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_case_details, parent, false);
            view.setTag(new ViewHolder(view));
        }

        final HeaderSummaryItem item = getItem(position);
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.label.setText(item.Label);
        // Switching on a String throws NullPointerException when Type is null. Types other than
        // "String" and "Boolean" set only the label.
        switch (item.Type) {
            case "String":
                holder.value.setText(item.Value);
                ViewUtils.setGone(holder.checkbox, true);
                ViewUtils.setGone(holder.value, false);

                break;
            case "Boolean":
                // A value of "1", in any case, checks the box; anything else, null included,
                // leaves it unchecked.
                holder.checkbox.setChecked("1".equalsIgnoreCase(item.Value));
                ViewUtils.setGone(holder.checkbox, false);
                ViewUtils.setGone(holder.value, true);
                break;
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.label)
        TextView label;
        @InjectView(R.id.value)
        TextView value;
        @InjectView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
