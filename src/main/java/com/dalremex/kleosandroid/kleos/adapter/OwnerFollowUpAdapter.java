/*
 * Shows owners from a plain list as single-line labels in a spinner, using the same view for the
 * closed spinner and its drop-down. It also lets callers turn an owner id into the list position
 * to select.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.Owner;

import java.util.List;

public class OwnerFollowUpAdapter extends BaseAdapter{
    private Context mContext;
    private List<Owner> mData;

    public OwnerFollowUpAdapter(Context context, List<Owner> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Owner getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the label is looked up by id on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, parent, false);
        }

        final Owner item = getItem(position);
        TextView tvLabel = (TextView) convertView.findViewById(R.id.tv_spinner_label);

        tvLabel.setText(item.getOwnerName());


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    // Returns the last position when no owner matches (-1 for an empty list)
    public int getPositionById(long ownerId){

        // Starting at -1 and incrementing before the test leaves count at the matching index; ids
        // [5, 7, 9] with ownerId 7 give 1. The stored ID is narrowed to int before it is compared
        // with the long argument.
        int count = -1;
        for(Owner realOwner : mData) {
            count++;
            if(realOwner.getID().intValue() == ownerId){
                break;
            }
        }

        return count;
    }

}
