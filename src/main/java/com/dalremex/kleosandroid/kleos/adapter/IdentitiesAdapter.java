/*
 * Feeds a sticky-header list of identities. Each row shows five text fields and an icon chosen
 * from the identity's Type and Gender, and rows are grouped under headers by PartyTypeName. The
 * list starts a new header wherever getHeaderId changes between neighbouring positions, so
 * identities of one party type share a single header only when they sit next to each other in the
 * list.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.Identity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class IdentitiesAdapter extends BaseAdapter
        implements StickyListHeadersAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, so the list passed in supplies
     * every count and row.
     */
    private List<Identity> mData = new ArrayList<>();

    public IdentitiesAdapter(Context context, List<Identity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Identity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_identity, parent, false);
            // The Butter Knife holder is stored in the tag once for each inflated row. Recycled
            // rows reuse it, and every view is set again below.
            view.setTag(new ViewHolder(view));
        }

        final Identity item = getItem(position);
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvTitle.setText(item.FieldTitle);
        holder.tvDescription.setText(item.FieldDescription);
        holder.tvDetails.setText(item.FieldDetails);
        holder.tvInfo.setText(item.FieldInfo);
        holder.tvType.setText(item.FieldType);
        // Type and, for "N", Gender must be non-null. "N" picks the woman icon for "F" and the man
        // icon otherwise. "L" picks the office icon. Other types clear the icon.
        if (item.Type.equalsIgnoreCase("N")) {
            if (item.Gender.equalsIgnoreCase("F"))
                holder.icon.setImageResource(R.drawable.contacts_woman);
            else
                holder.icon.setImageResource(R.drawable.contacts_man);
        } else if (item.Type.equalsIgnoreCase("L")) {  // TODO: Add other type
            holder.icon.setImageResource(R.drawable.contacts_office);

        } else {
            // Clearing matters because a recycled row would otherwise keep the previous identity's
            // picture.
            holder.icon.setImageDrawable(null);
        }
        return view;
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

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, parent, false);
            // Headers are recycled like rows, keeping their holder in the tag, so the holder
            // styles the title only when a header is inflated.
            convertView.setTag(new HeaderViewHolder(convertView));
        }

        final HeaderViewHolder holder = (HeaderViewHolder) convertView.getTag();
        final Identity item = getItem(position);
        // The header shows the PartyTypeName of the identity at this position; a null name leaves
        // the title empty.
        holder.tvTitle.setText(item.PartyTypeName);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Groups positions by the hash of PartyTypeName, and all null names share id 0. For
        // example, two neighbouring "Person" entries get equal ids and one header, while different
        // names get different ids unless their hashes collide.
        return getItem(position).PartyTypeName != null ?
                getItem(position).PartyTypeName.hashCode() : 0;
    }

    /**
     * Header holder whose constructor binds tvTitle and then sets its look from the view's
     * resources: light grey background, bold default typeface and white text.
     */
    static class HeaderViewHolder {
        @InjectView(R.id.text1)
        TextView tvTitle;

        HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);

            Resources resources = view.getResources();

            tvTitle.setBackgroundColor(view.getResources().getColor(R.color.grey_light));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(resources.getColor(R.color.white));
        }
    }
}
