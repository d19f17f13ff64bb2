/*
 * Presents owners from a Realm query as spinner labels, reading directly from the results and
 * context inherited from RealmBaseAdapter. It also maps an owner id back to a position for
 * selection.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class OwnersAdapter extends RealmBaseAdapter<RealmOwner> {

    public OwnersAdapter(Context context, RealmResults<RealmOwner> realmResults){
        // The false argument turns off the base adapter's automatic refresh when the Realm data
        // changes.
        super(context, realmResults, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }

        final RealmOwner item = getItem(position);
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
        // Count is incremented before the test, so it holds the index of the match when the loop
        // breaks; ids [2, 4] with ownerId 4 give 1.
        int count = -1;
        for(RealmOwner realOwner : realmResults) {
            count++;
            if(realOwner.getId() == ownerId){
                break;
            }
        }
        return count;
    }

}
