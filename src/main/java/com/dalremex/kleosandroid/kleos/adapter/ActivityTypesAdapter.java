/*
 * Supplies Realm activity types to a spinner, showing each description in item_spinner for both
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
import com.dalremex.kleosandroid.kleos.database.RealmActivityType;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class ActivityTypesAdapter extends RealmBaseAdapter<RealmActivityType> {
    public ActivityTypesAdapter(Context context, RealmResults<RealmActivityType> items) {
        super(context, items, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }

        RealmActivityType item = getItem(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_spinner_label);
        tvTitle.setText(item.getDescription());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * pos starts at -1 and is raised before each test, so it stops on the matching index; ids [2,
     * 6] give 1 for 6. With no match it ends on the last index, and with no results it stays -1.
     */
    public int getPositionById(long id) {
        int pos = -1;
        for (RealmActivityType type : realmResults) {
            pos++;
            if (type.getId() == id) break;
        }
        return pos;
    }
}
