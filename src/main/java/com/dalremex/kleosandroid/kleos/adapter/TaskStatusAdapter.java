/*
 * Lists task statuses from Realm query results as spinner rows showing each status description,
 * and uses the same row view for the dropdown. getPositionById maps a status id back to the index
 * a spinner selection needs.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmTaskStatus;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class TaskStatusAdapter extends RealmBaseAdapter<RealmTaskStatus> {

    public TaskStatusAdapter(Context context, RealmResults<RealmTaskStatus> realmResults) {
        super(context, realmResults, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_spinner, parent, false);
        }

        RealmTaskStatus status = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_spinner_label)).setText(status.getDescription());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Linear scan that returns the index of the first status with this id. With ids 3, 7 and 9,
     * asking for 7 gives 1, while an id not present gives 3, the result count.
     */
    public int getPositionById(long statusId) {
        int position = 0;
        for (RealmTaskStatus status : realmResults) {
            if (statusId == status.getId()) break;
            position++;
        }
        return position;
    }
}
