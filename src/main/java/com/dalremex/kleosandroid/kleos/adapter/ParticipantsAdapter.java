/*
 * Shows the contacts of a Realm list as identity rows, copying text fields straight from each
 * RealmContact and choosing the icon from its type and gender. Count and item lookups go to the
 * RealmList held here, not to ArrayAdapter's own list, which the constructor leaves empty.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmContact;

import io.realm.RealmList;

public class ParticipantsAdapter extends ArrayAdapter<RealmContact> {

    private Context mContext;
    private RealmList<RealmContact> mItems;

    public ParticipantsAdapter(Context context, RealmList<RealmContact> items) {
        super(context, R.layout.item_identity);
        mContext = context;
        mItems = items;
    }


    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public RealmContact getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not contact ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A holder is created and tagged only for a freshly inflated row; recycled rows carry
        // theirs in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_identity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final RealmContact item = getItem(position);
        holder = (ViewHolder) convertView.getTag();

        // Every text field is set on each bind, so nothing carries over from a recycled row.
        holder.tvTitle.setText(item.getFieldTitle());
        holder.tvDescription.setText(item.getFieldDescription());
        holder.tvDetails.setText(item.getFieldDetails());
        holder.tvInfo.setText(item.getFieldInfo());
        holder.tvType.setText(item.getFieldType());

        // Type and gender checks ignore case. Type N picks the woman icon for gender F and the man
        // icon for any other gender, and type L picks the office icon.
        if (item.getType().equalsIgnoreCase("N")) {
            if (item.getGender().equalsIgnoreCase("F")) {
                holder.icon.setImageResource(R.drawable.contacts_woman);
            } else {
                holder.icon.setImageResource(R.drawable.contacts_man);
            }
        } else if (item.getType().equalsIgnoreCase("L")) {
            holder.icon.setImageResource(R.drawable.contacts_office);
        } else {
            // Other types clear the image so a recycled row does not keep the previous contact's
            // icon.
            holder.icon.setImageDrawable(null);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(android.R.id.icon)
        ImageView icon;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_description)
        TextView tvDescription;
        @InjectView(R.id.tv_details)
        TextView tvDetails;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_info)
        TextView tvInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
