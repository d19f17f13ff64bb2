/*
 * Feeds a sticky-header list of activity records. getView fills a row from item_activity and
 * getHeaderView fills a group header from item_header_group; each reuses a holder kept in the
 * view's tag. Items are grouped by case name or by recording day, depending on the sort type last
 * passed to addAll. getHeaderId and getHeaderView apply the same rule, so rows that share a header
 * id also share the header text. addAll and clear edit the caller's list directly and then tell
 * the list to redraw.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NewActivitiesAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Sort modes for addAll. Any value other than ACTIVITIES_SORT_TYPE_CASE, including the initial
     * 0, groups by recording date.
     */
    public static final int ACTIVITIES_SORT_TYPE_DUE_DATE = 1;
    public static final int ACTIVITIES_SORT_TYPE_CASE = 2;

    private Context mContext;
    /**
     * When true, every row hides its due-date line.
     */
    private boolean mVisibleView;
    private List<WKActivityDO> mData;

    /**
     * Stays 0 until the first addAll, which means date grouping.
     */
    private int mSortType;

    /**
     * Formats the full weekday, day, month name and year in the default locale. Under date
     * grouping, both the header text and the header id come from this string. So two activities
     * recorded at different times on the same day format to the same text and land under one
     * header.
     */
    private DateFormat mHeaderDateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());

    public NewActivitiesAdapter(Context context, boolean visibleView, List<WKActivityDO> data) {
        mContext = context;
        mVisibleView = visibleView;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public WKActivityDO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        WKActivityDO item = getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvSubject.setText(item.Field_Title);
        holder.tvDescription.setText(item.Field_Description);
        holder.tvDueDate.setText(item.Field_Details);
        holder.tvInfo.setText(item.Field_Info);
        holder.tvType.setText(item.Field_Type);

        // The due-date line is only ever hidden here, never shown again. Because mVisibleView is
        // fixed for the adapter's lifetime, every row gets the same treatment.
        if (mVisibleView) {
            ViewUtils.setGone(holder.tvDueDate, true);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, parent, false);
            convertView.setTag(new HeaderViewHolder(convertView));
        }

        HeaderViewHolder holder = (HeaderViewHolder) convertView.getTag();

        WKActivityDO item = getItem(position);
        String headerText;
        // Must follow the same rule as getHeaderId, or rows grouped under one id would be labelled
        // with another row's text.
        if (mSortType == ACTIVITIES_SORT_TYPE_CASE) {
            headerText = item.CaseName;
        } else {
            headerText = mHeaderDateFormat.format(item.RecordingDateTime);
        }
        holder.tvTitle.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        long headerId;

        WKActivityDO item = getItem(position);
        // Case grouping uses the hash of the case name, and a null name maps to 0. Date grouping
        // uses the hash of the formatted day string, so the id changes only when the calendar day
        // changes.
        if (mSortType == ACTIVITIES_SORT_TYPE_CASE) {
            if (item.CaseName == null) {
                headerId = 0L;
            } else {
                headerId = item.CaseName.hashCode();
            }
        } else {
            headerId = mHeaderDateFormat.format(item.RecordingDateTime).hashCode();
        }

        return headerId;
    }

    /**
     * The sort type is set before notifying so that the redraw groups every item by the new mode,
     * including items added earlier.
     */
    public void addAll(List<WKActivityDO> items, int sortType) {
        mSortType = sortType;
        mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Leaves mSortType as it was, so the next addAll sets it again.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.section) FrameLayout section;
        @InjectView(R.id.tv_section) TextView tvSection;
        @InjectView(R.id.icon) ImageView icon;
        @InjectView(R.id.tv_subject) TextView tvSubject;
        @InjectView(R.id.tv_description) TextView tvDescription;
        @InjectView(R.id.tv_dueDate) TextView tvDueDate;
        @InjectView(R.id.tv_type) TextView tvType;
        @InjectView(R.id.tv_info) TextView tvInfo;
        @InjectView(R.id.content) LinearLayout content;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Colours and bold type are applied once, when the holder is created. Recycled headers keep
     * that styling, so getHeaderView only has to set the text.
     */
    static class HeaderViewHolder {
        @InjectView(android.R.id.text1) TextView tvTitle;

        HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);

            Resources resources = view.getResources();
            tvTitle.setBackgroundColor(view.getResources().getColor(R.color.grey_light));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(resources.getColor(R.color.white));
        }
    }
}
