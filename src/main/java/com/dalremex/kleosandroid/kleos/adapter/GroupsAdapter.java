/*
 * Lists Realm group results by group name in a spinner-style dropdown, using the same row for the
 * closed view and the dropdown. It also maps a group id back to its list position. The false
 * passed to the base constructor is its automatic-update flag.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.database.RealmGroup;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.Iterator;

public class GroupsAdapter extends RealmBaseAdapter<RealmGroup> {

    public GroupsAdapter(Context context, RealmResults<RealmGroup> realmResults) {
        super(context, realmResults, false);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        RealmGroup item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getGroupName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getView(position, view, parent);
    }

    /**
     * Walks the results in order and returns the index of the first matching id. With no match it
     * returns the number of results, for example 3 for three groups, which is one past the last
     * position.
     */
    public int getPositionById(long id) {
        int i = 0;
        for (Iterator<RealmGroup> iterator = realmResults.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getId() == id)
                return i;
            i++;
        }

        return i;
    }
}
