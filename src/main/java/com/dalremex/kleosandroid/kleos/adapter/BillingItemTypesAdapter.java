/*
 * Adapts a list of Realm billing item types to a spinner, showing each description in item_spinner
 * for both the selected and the drop-down view. Count and items come from the list given to the
 * constructor, not from ArrayAdapter's own storage, so ArrayAdapter's add or clear do not change
 * what is shown.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmBillingItemType;

import java.util.List;

public class BillingItemTypesAdapter extends ArrayAdapter<RealmBillingItemType> {
    private Context mContext;
    private List<RealmBillingItemType> mItems;

    public BillingItemTypesAdapter(Context context, List<RealmBillingItemType> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        mContext = context;
        mItems = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, parent, false);
        }
        RealmBillingItemType item = getItem(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_spinner_label);
        tvTitle.setText(item.getDescription());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Unlike the other spinner adapters here, the row id is the item's database id rather than its
     * position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RealmBillingItemType getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Returns the index of the first matching id; with no match it returns the list size, one past
     * the last index, and 0 for an empty list.
     */
    public int getPositionById(long id) {
        int pos = 0;
        for (RealmBillingItemType type : mItems) {
            if (type.getId() == id) break;
            pos++;
        }
        return pos;
    }
}
