/*
 * Feeds tasks from a live Realm query to a list with sticky group headers. getView fills each row
 * from one RealmTask. getHeaderView and getHeaderId group rows by one key chosen from the sort
 * type: the case name, or the due date formatted as a whole day. Only rows that share a header id
 * appear under one header, so the query should be ordered by that same key. Both view methods
 * reuse recycled views through a holder kept in the view's tag.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TasksAdapter extends RealmBaseAdapter<RealmTask> implements StickyListHeadersAdapter {

    public static final int TASKS_SORT_TYPE_DUE_DATE = 1;
    public static final int TASKS_SORT_TYPE_CASE = 2;

    private int mSortType;

    /**
     * Both the header text and the header id use this format, so they group on the same day string
     * in the default locale. Time of day is dropped.
     */
    private DateFormat mHeaderDateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());

    private boolean mVisibleView;

    private Context mContext;

    public TasksAdapter(Context context, RealmResults<RealmTask> data, int sortType, boolean visibleView) {
        // The true flag is RealmBaseAdapter's automatic-update switch, so the list refreshes when
        // the query results change.
        super(context, data, true);
        mContext = context;

        mSortType = sortType;

        mVisibleView = visibleView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means there is nothing to recycle, so a row is inflated and its holder is
        // kept in the tag. The else branch reads that holder back.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_task, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RealmTask task = getItem(i);

        // Text fields are trimmed. A null field sets null text, which clears whatever a recycled
        // row showed before.
        holder.tvSubject.setText(
                task.getFieldTitle() != null ? task.getFieldTitle().trim() : null);
        holder.tvDescription.setText(
                task.getFieldDescription() != null ? task.getFieldDescription().trim() : null);
        holder.tvDueDate.setText(
                task.getFieldDetails() != null ? task.getFieldDetails().trim() : null);
        holder.tvInfo.setText(
                task.getFieldInfo() != null ? task.getFieldInfo().trim() : null);

        // An empty RG string is treated the same as null.
        holder.tvRG.setText((task.getFieldRG() != null && !task.getFieldRG().isEmpty()) ? task.getFieldRG() : null);

        // Alpha is forced to 255, so only the RGB parts decide the branch. Pure white (255, 255,
        // 255) clears the tint, and any other colour tints the icon.
        int backColor = Color.argb(255, task.getBackColorR(), task.getBackColorG(), task.getBackColorB());
        if (backColor != Color.WHITE) {
            holder.bgIcon.setColorFilter(backColor);
        } else {
            holder.bgIcon.clearColorFilter();
        }

        // With mVisibleView set, ViewUtils.setGone is applied to the due-date view on every row.
        if (mVisibleView) {
            ViewUtils.setGone(holder.tvDueDate, true);
        }

        return view;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, viewGroup, false);
            holder = new HeaderViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        RealmTask task = getItem(i);

        if (mSortType == TASKS_SORT_TYPE_CASE) {
            holder.tvTitle.setText(task.getCaseName());
        } else {
            holder.tvTitle.setText(mHeaderDateFormat.format(task.getDueDate()));
        }

        return view;
    }

    @Override
    public long getHeaderId(int i) {
        RealmTask item = getItem(i);

        // Every case with no name shares id 0 and so falls into one group. Otherwise the id is the
        // hash of the name.
        if (mSortType == TASKS_SORT_TYPE_CASE) {
            if (item.getCaseName() == null) {
                return 0;
            }

            return item.getCaseName().hashCode();
        } else {
            // Example: tasks due at 09:00 and at 17:30 on the same day format to the same string
            // and so share an id.
            return mHeaderDateFormat.format(item.getDueDate()).hashCode();
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_section)
        TextView tvSection;
        @InjectView(R.id.section)
        FrameLayout section;
        @InjectView(R.id.bg_icon)
        ImageView bgIcon;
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

    static class HeaderViewHolder {
        @InjectView(R.id.text1)
        TextView tvTitle;

        HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);

            Resources res = view.getResources();

            // Styling runs once per inflated header, not on each bind: bold white text on a light
            // grey background.
            tvTitle.setBackgroundColor(view.getResources().getColor(R.color.grey_light));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(res.getColor(R.color.white));
        }
    }
}
