/*
 * Shows a list of case records, one row per item, using the item_case layout. getCount and getItem
 * read the list passed to the constructor, not anything handed to the superclass. getView inflates
 * a row only once, keeps a ViewHolder in the row's tag, and refills that holder whenever the row
 * is recycled. An archived case gets the archived icon and an "Archived" date line in place of its
 * info text.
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
import com.dalremex.kleosandroid.kleos.network.response.WKMobCaseDO;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LastCasesAdapter extends ArrayAdapter<WKMobCaseDO> {

    private Context mContext;
    /**
     * Kept by reference, so the adapter shows whatever the caller's list holds at the time of the
     * next redraw.
     */
    private List<WKMobCaseDO> mItems;

    /**
     * Two-digit day and month and a four-digit year separated by slashes, used only for the
     * archiving date.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public LastCasesAdapter(Context context, List<WKMobCaseDO> items) {
        super(context, R.layout.item_case);
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public WKMobCaseDO getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a holder; a recycled convertView already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_case, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        WKMobCaseDO item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.ivIcon.setImageResource(item.Archived ? R.drawable.archived_cases_icon_for_cell : R.drawable.open_cases_icon_for_cell);
        holder.tvTitle.setText(item.Field_Title);
        holder.tvType.setText(item.Field_Type);
        // An archived item shows "Archived " followed by its archiving date in the format above;
        // any other item shows Field_Info unchanged.
        holder.tvInfo.setText(item.Archived ? "Archived " + mDateFormat.format(item.ArchivingDate) : item.Field_Info);
        holder.tvMiddle.setText(item.Field_Details);
        holder.tvDescription.setText(item.Field_Description);

        return convertView;
    }

    /**
     * Holds one row's widgets, bound once by ButterKnife.inject, so reusing the row needs no
     * further id lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_icon) ImageView ivIcon;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.tv_middle) TextView tvMiddle;
        @InjectView(R.id.tv_type) TextView tvType;
        @InjectView(R.id.tv_info) TextView tvInfo;
        @InjectView(R.id.tv_description) TextView tvDescription;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
