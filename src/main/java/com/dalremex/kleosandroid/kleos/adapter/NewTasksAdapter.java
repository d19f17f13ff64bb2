/*
 * Feeds a sticky-header list of tasks: getView fills each task row from a WKMobTaskDO, while
 * getHeaderId and getHeaderView group consecutive rows and label each group by case name or by
 * formatted due day. The grouping mode lives in mSortType, which only addAll sets, so headers
 * follow the sort type passed with the most recent batch. Before any addAll it is 0, and grouping
 * is by date. Rows and headers each reuse recycled views through a holder kept in the view tag.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTaskDO;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NewTasksAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Values callers pass to addAll; only TASKS_SORT_TYPE_CASE is tested, and every other value
     * groups by date.
     */
    public static final int TASKS_SORT_TYPE_DUE_DATE = 1;
    public static final int TASKS_SORT_TYPE_CASE = 2;

    private Context mContext;
    private List<WKMobTaskDO> mData;
    /**
     * Shared by header text and header ids, so two tasks fall under one header exactly when their
     * due dates print as the same day in the device locale.
     */
    private DateFormat mHeaderDateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());
    private int mSortType;
    /**
     * When true, getView hides the due-date line of each row it binds.
     */
    private boolean mVisibleView;


    public NewTasksAdapter(Context context, List<WKMobTaskDO> data, boolean visibleView) {
        this.mContext = context;
        this.mData = data;
        this.mVisibleView = visibleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int maxLength;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final WKMobTaskDO item = getItem(position);
        holder = (ViewHolder) convertView.getTag();

        // Tablets allow longer text. With the phone limit of 64, a 100-character title keeps its
        // first 63 characters plus "...", so 66 characters show.
        maxLength = DisplayUtil.isTablet(mContext) ? 80 : 64;

        final String title = item.Field_Title != null ? item.Field_Title.toString() : "";
        holder.tvSubject.setText((title.length() > maxLength) ? title.substring(0, maxLength - 1) + "..." : title);

        // The description is trimmed before it is measured, so surrounding whitespace neither
        // counts toward the limit nor shows; a null description clears the recycled row's text.
        final String descrip = item.Field_Description != null ? item.Field_Description.trim() : null;
        if (descrip != null) {
            holder.tvDescription.setText((descrip.length() > maxLength) ? descrip.substring(0, maxLength - 1) + "..." : descrip);
        } else {
            holder.tvDescription.setText(null);
        }

        holder.tvDueDate.setText(item.Field_Details != null ? item.Field_Details.trim() : null);
        holder.tvInfo.setText(item.Field_Info != null ? item.Field_Info.trim() : null);
        // A null RG and an empty RG both set null text on the recycled view.
        holder.tvRG.setText(item.Field_RG != null && !item.Field_RG.isEmpty() ? item.Field_RG : null);

        if (item.CategoryID.longValue() == KleoService.WKTypeTaskCategory.WKTypeTask.getValue()) {
            holder.ivIcon.setImageResource(R.drawable.tasks_icon_for_cell);
        } else if(item.CategoryID.longValue() == KleoService.WKTypeTaskCategory.WKTypeDeadline.getValue()){
            holder.ivIcon.setImageResource(R.drawable.deadline_icon_for_cell);
        } else {
            holder.ivIcon.setImageResource(R.drawable.tasks_icon_for_cell);
        }

        // Alpha is fixed at 255, so the packed int is -1 only when R, G and B are all 255 (opaque
        // white); that color clears the tint instead of applying it.
        final int color = Color.argb(255, item.BackColorR.intValue(), item.BackColorG.intValue(), item.BackColorB.intValue());
        if (color != -1) {
            holder.bgIcon.setColorFilter(color);
        } else {
            holder.bgIcon.clearColorFilter();
        }

        if (mVisibleView) {
            ViewUtils.setGone(holder.tvDueDate, true);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, parent, false);
            headerHolder = new HeaderViewHolder(convertView);
            convertView.setTag(headerHolder);
        }

        headerHolder = (HeaderViewHolder) convertView.getTag();
        final WKMobTaskDO item = getItem(position);

        // Header text must follow the same rule as getHeaderId, so a group's label matches the key
        // it was grouped by.
        if (mSortType == TASKS_SORT_TYPE_CASE) {
            headerHolder.tvTitle.setText(item.CaseName);
        } else {
            headerHolder.tvTitle.setText(mHeaderDateFormat.format(item.DueDate));
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Ids are String hash codes widened to long, so every task dated on the same day shares
        // the hash of that day's formatted text.
        long id;
        final WKMobTaskDO item = getItem(position);
        if (mSortType == TASKS_SORT_TYPE_CASE) {
            //HeaderId can Equal 0
            if(item.CaseName == null) return 0;
            else id = item.CaseName.hashCode();
        } else {
            id = mHeaderDateFormat.format(item.DueDate).hashCode();
        }
        return id;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public WKMobTaskDO getItem(int position) {
        return mData.get(position);
    }

    /**
     * Appends to the list passed to the constructor, which the adapter holds by reference. The
     * sort type is recorded before notifying, so the redraw groups by it.
     */
    public void addAll(List<WKMobTaskDO> tasks, int sortType) {
        mSortType = sortType;
        mData.addAll(tasks);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @InjectView(R.id.tv_section)
        TextView tvSection;
        @InjectView(R.id.section)
        FrameLayout section;
        @InjectView(R.id.bg_icon)
        ImageView bgIcon;
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_subject)
        TextView tvSubject;
        @InjectView(R.id.tv_description)
        TextView tvDescription;
        @InjectView(R.id.tv_dueDate)
        TextView tvDueDate;
        @InjectView(R.id.tv_info)
        TextView tvInfo;
        @InjectView(R.id.content)
        LinearLayout content;
        @InjectView(R.id.tv_RG)
        TextView tvRG;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Header styling is applied once per inflated header view, in the constructor, not on each
     * bind.
     */
    static class HeaderViewHolder {
        @InjectView(R.id.text1)
        TextView tvTitle;

        HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
            final Resources resources = view.getResources();
            tvTitle.setBackgroundColor(view.getResources().getColor(R.color.grey_light));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(resources.getColor(R.color.white));
        }
    }

}
