/*
 * Shows a Realm list of task types as spinner rows labelled with each type's description and
 * reuses the same row for the dropdown. getItem falls back to the first type for positions past
 * the end. getPositionById turns a type id into the index for selecting a row.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmTaskType;

import io.realm.RealmList;

public class TaskTypesAdapter extends BaseAdapter {

    private Context mContext;
    private RealmList<RealmTaskType> mData;

    public TaskTypesAdapter(Context context, RealmList<RealmTaskType> taskTypes) {
        mContext = context;
        mData = taskTypes;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RealmTaskType getItem(int position) {
        // Any position at or past the end falls back to the first type, so this fallback needs a
        // non-empty list.
        if (position < mData.size()) {
            return mData.get(position);
        }
        return mData.get(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_spinner, parent, false);
        }

        RealmTaskType taskType = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_spinner_label)).setText(taskType.getDescription());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Returns the index of the first matching type, or the list size when no id matches; passed to
     * getItem, that size maps to the first type.
     */
    public int getPositionById(long typeId) {
        int position = 0;
        for (RealmTaskType type : mData) {
            if (typeId == type.getId()) break;
            position++;
        }
        return position;
    }
}
