/*
 * Supplies Realm appointment types to a spinner, showing each description in item_spinner for both
 * the selected and the drop-down view. getPositionById turns a stored type id into the index to
 * select.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmAppointmentType;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class AppointmentTypeAdapter extends RealmBaseAdapter<RealmAppointmentType> {
    public AppointmentTypeAdapter(Context context, RealmResults<RealmAppointmentType> items) {
        super(context, items, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }

        RealmAppointmentType item = getItem(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_spinner_label);
        tvTitle.setText(item.getDescription());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Counts the entries before the first match, so ids [1, 4] give 1 for 4; with no match the
     * result equals the number of results, one past the last index.
     */
    public int getPositionById(long id) {
        int pos = 0;
        for (RealmAppointmentType type : realmResults) {
            if (id == type.getId()) break;
            pos++;
        }
        return pos;
    }
}
