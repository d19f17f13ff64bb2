/*
 * Lists owners by name in a spinner from its own list rather than ArrayAdapter's internal one.
 * getItem and getCount are overridden, so the base list, which the constructor leaves empty, is
 * not used for counting or lookup. Item ids are owner ids, and getPosition turns an id back into
 * an index for selection.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.database.RealmOwner;

import java.util.List;

public class OwnersSpinnerAdapter extends ArrayAdapter<RealmOwner>{

    private Context mContext;
    private List<RealmOwner> mItems;

    public OwnersSpinnerAdapter(Context context, List<RealmOwner> items) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
        mContext = context;
        mItems = items;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent,false);
        }

        RealmOwner item = getItem(position);

        TextView text = ((TextView) convertView.findViewById(android.R.id.text1));
        text.setText(item.getOwnerName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RealmOwner getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Returns the index of the first owner with this id, or 0 when none matches. Ids [3, 8] give 1
     * for 8, while 5 runs count to 2, which equals getCount and yields 0; an empty list also
     * yields 0.
     */
    public int getPosition(long id) {
        int count = 0;
        for(RealmOwner item: mItems){
            if(item.getId() == id){
                break;
            }
            count++;
        }

        return count == getCount() ? 0 : count;
    }


}
