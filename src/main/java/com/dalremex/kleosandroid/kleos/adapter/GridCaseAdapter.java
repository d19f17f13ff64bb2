/*
 * Shows an array of GridItems as grid cells, each built from the item's header summary: a label
 * plus either a text value or a checkbox, chosen by the summary's Type. getView inflates the
 * case-details cell only for a new view and caches its three child views in a ViewHolder tag. It
 * then sets the cell height by position and passes the summary fields to setCatImage. getCount,
 * getItem and getItemId treat a null array as empty.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.model.GridItems;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

public class GridCaseAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Context context;
    private GridItems[] items;

    public GridCaseAdapter(Context context, GridItems[] customizedListView) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = customizedListView;
    }

    public GridItems[] getItems() {
        return items;
    }

    public void setItems(GridItems[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.items == null || i < 0 || i >= getCount() ? null : this.items[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each item's own id field. A null array or an index outside 0 to count-1
        // gives 0; for example, index 5 of a 5-element array returns 0.
        return this.items == null || i < 0 || i >= getCount() ? 0 : this.items[i].id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_case_details, parent, false);

            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);

            // The holder is stored in the tag so a recycled cell reuses the views it already
            // looked up.
            convertView.setTag(holder);
        } else {

            //get the holder back
            holder = (ViewHolder) convertView.getTag();
        }

        // Cell height is set in pixels for each position, as a reused cell may come from another.
        // Positions 0 and 1 get 160 px; later positions get 750 px.
        if (position > 1)
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 750));
        else
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 160));

        // The array is indexed directly, so position must be below the array length and the item's
        // headerSummaryItem must be non-null.
        GridItems list = this.items[position];

        setCatImage(position, holder, list.headerSummaryItem.Label, list.headerSummaryItem.Value,
                list.headerSummaryItem.Type);

        return convertView;
    }

    /**
     * Sets the label, then switches on type. "String" sets the value text, and "Boolean" sets the
     * checkbox; each case toggles checkbox and value visibility through ViewUtils, with opposite
     * flags in the two cases. Any other type only sets the label. A null type throws
     * NullPointerException from the String switch.
     */
    private void setCatImage(int position, ViewHolder viewHolder, String label, String value, String type) {

        viewHolder.label.setText(label);
        switch (type) {
            case "String":
                viewHolder.value.setText(value);
                ViewUtils.setInvisible(viewHolder.checkbox, true);
                ViewUtils.setGone(viewHolder.value, false);
                break;
            case "Boolean":
                // Only "1", in any case, counts as checked; "0", "true" or null leave the box
                // unchecked.
                viewHolder.checkbox.setChecked("1".equalsIgnoreCase(value));
                ViewUtils.setInvisible(viewHolder.checkbox, false);
                ViewUtils.setGone(viewHolder.value, true);
                break;
        }
    }

    /* Holder of the row views */
    public class ViewHolder {
        public TextView label;
        public TextView value;
        public CheckBox checkbox;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
