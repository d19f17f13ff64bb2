/*
 * Adapts a list of task statuses to a spinner. Each status's description is shown in one label,
 * and the same view is used for both the closed and the drop-down state. Items, count and ids come
 * straight from the list passed in. getPosition maps a status id back to its index.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmTaskStatus;

import java.util.List;

public class TasksStatusSpinnerAdapter extends ArrayAdapter<RealmTaskStatus> {

    private List<RealmTaskStatus> mItems;

    private Context mContext;

    public TasksStatusSpinnerAdapter(Context context, List<RealmTaskStatus> items) {
        // No list is passed to the superclass, so getItem and getCount are overridden to read
        // mItems instead.
        super(context, android.R.layout.simple_spinner_dropdown_item);
        mContext = context;
        mItems = items;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, viewGroup, false);
        }

        RealmTaskStatus status = getItem(i);
        ((TextView) view.findViewById(R.id.tv_spinner_label)).setText(status.getDescription());

        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return getView(i, view, viewGroup);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the status id, not the position.
        return getItem(i).getId();
    }

    @Override
    public RealmTaskStatus getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    // Position of the status with the given id, or 0 when it is not in the list
    public int getPosition(long statusId) {
        // The loop counts the entries before the first match. Example: with ids [3, 7, 9], id 7
        // gives 1, while id 5 runs past the end to 3, which equals getCount.
        int position = 0;
        for (RealmTaskStatus status : mItems) {
            if (status.getId() == statusId) {
                break;
            }
            position ++;
        }
        return position != getCount() ? position : 0;
    }

}
