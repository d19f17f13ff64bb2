/*
 * Shows Realm activity records in a sticky-header list, each row filling five text fields and each
 * header naming its group. The sort type given at construction picks the grouping key: the case
 * name for ACTIVITIES_SORT_TYPE_CASE, otherwise the recording day formatted with the long date
 * pattern. getHeaderId and getHeaderView use the same key, and since rows share a header only
 * while adjacent, the results need to be ordered by that key.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmActivity;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ActivitiesAdapter extends RealmBaseAdapter<RealmActivity> implements StickyListHeadersAdapter {
    public static final int ACTIVITIES_SORT_TYPE_DUE_DATE = 1;
    public static final int ACTIVITIES_SORT_TYPE_CASE = 2;

    private Context mContext;
    /**
     * Uses the device locale, so header text and the date-based header ids depend on the language;
     * EEEE gives the full weekday and MMMM the full month name.
     */
    private DateFormat mHeaderDateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());
    private int mSortType;
    /**
     * When true, every row hides its due-date line.
     */
    private boolean mVisibleView;

    public ActivitiesAdapter(Context context, RealmResults<RealmActivity> realmResults, int sortType, boolean visibleView) {
        // Passing true lets the Realm adapter refresh when the results change, whereas the spinner
        // adapters pass false.
        super(context, realmResults, true);
        mContext = context;
        mSortType = sortType;
        mVisibleView = visibleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity, parent, false);
            // The holder is kept as the tag so recycled rows reuse the injected views.
            convertView.setTag(new ViewHolder(convertView));
        }
        final RealmActivity item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvSubject.setText(item.getFieldTitle());
        viewHolder.tvDescription.setText(item.getFieldDescription());
        viewHolder.tvDueDate.setText(item.getFieldDetails());
        viewHolder.tvInfo.setText(item.getFieldInfo());
        viewHolder.tvType.setText(item.getFieldType());

        // This only hides the line and nothing shows it again; that holds because mVisibleView is
        // fixed for the adapter's life, so every recycled row wants the same state.
        if (mVisibleView)
            ViewUtils.setGone(viewHolder.tvDueDate, true);

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, parent, false);
            convertView.setTag(new HeaderViewHolder(convertView));
        }
        HeaderViewHolder viewHolder = (HeaderViewHolder) convertView.getTag();
        RealmActivity activity = getItem(position);
        // Must choose the same key as getHeaderId, or a header's text would not match the group it
        // starts.
        if (mSortType == ACTIVITIES_SORT_TYPE_CASE) {
            viewHolder.tvTitle.setText(activity.getCaseName());
        } else {
            viewHolder.tvTitle.setText(mHeaderDateFormat.format(activity.getRecordingDateTime()));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        RealmActivity activity = getItem(position);
        if (mSortType == ACTIVITIES_SORT_TYPE_CASE) {
            // Rows without a case name all share id 0; others take the name's hash, so two
            // activities with the same case name get the same header.
            if (activity.getCaseName() == null) {
                return 0;
            } else {
                return activity.getCaseName().hashCode();
            }
        } else {
            // The pattern has no time fields, so every activity recorded on the same calendar day
            // yields the same string and therefore one header.
            return mHeaderDateFormat.format(activity.getRecordingDateTime()).hashCode();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class HeaderViewHolder {
        @InjectView(R.id.text1)
        TextView tvTitle;

        HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
            Resources res = view.getResources();
            // Styling is applied once per inflated header, not on every bind.
            tvTitle.setBackgroundColor(view.getResources().getColor(R.color.grey_light));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(res.getColor(R.color.white));
        }
    }

    static class ViewHolder {
        @InjectView(R.id.tv_section)
        TextView tvSection;
        @InjectView(R.id.section)
        FrameLayout section;
        @InjectView(R.id.icon)
        ImageView icon;
        @InjectView(R.id.tv_subject)
        TextView tvSubject;
        @InjectView(R.id.tv_description)
        TextView tvDescription;
        @InjectView(R.id.tv_dueDate)
        TextView tvDueDate;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_info)
        TextView tvInfo;
        @InjectView(R.id.content)
        LinearLayout content;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
