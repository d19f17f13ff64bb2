/*
 * Feeds a list of follow-up actions into a spinner, showing each action's Description in the
 * item_spinner layout for both the closed and the drop-down view. The list is kept by reference,
 * so count and items follow it, and getPositionById maps a stored ID back to an index for
 * preselection.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.WKFollowUpAction;

import java.util.List;

public class ActionFollowUpAdapter extends BaseAdapter {
    private Context mContext;
    private List<WKFollowUpAction> mData;

    public ActionFollowUpAdapter(Context context, List<WKFollowUpAction> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public WKFollowUpAction getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, not the action's ID; use getPositionById to go from an ID to an
        // index.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, viewGroup, false);
        }

        WKFollowUpAction item = getItem(i);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_spinner_label);
        tvTitle.setText(item.Description);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Scans in list order and stops at the first match. With no match the result is the last index
     * (size minus one), and for an empty list it stays -1; for IDs [4, 9], both 9 and 7 give 1.
     */
    public int getPositionById(long id) {
        int pos = -1;
        for (WKFollowUpAction item : mData) {
            pos++;
            if (item.ID == id) {
                break;
            }
        }
        return pos;
    }
}
