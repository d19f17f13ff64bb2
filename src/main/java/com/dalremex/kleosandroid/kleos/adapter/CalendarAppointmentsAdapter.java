/*
 * Supplies calendar appointments to a sticky-header list, one row per appointment, grouped under
 * day headers. getView fills a reused row from its ViewHolder with title, description, details, a
 * hearing or calendar icon, times and a background tint. getHeaderId and getHeaderView derive each
 * group and its title from the start date formatted with mHeaderDateFormat. The list is either an
 * internal ArrayList or the one handed to the constructor. clear and addAll modify it directly and
 * call notifyDataSetChanged so the list redraws.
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
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CalendarAppointmentsAdapter extends BaseAdapter
    implements StickyListHeadersAdapter {

  /**
   * Starts empty so that getCount and addAll work with the one-argument constructor.
   */
  private List<WKMobAppointmentDO> mData = new ArrayList<WKMobAppointmentDO>();
  private Context mContext;
  /**
   * Row times use 24-hour HH:mm in the device locale, and header titles use the full weekday, day,
   * month and year.
   */
  private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  private DateFormat mHeaderDateFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());

  public CalendarAppointmentsAdapter(Context context) {
    mContext = context;
  }


  /**
   * Keeps the caller's list itself, not a copy, so later clear and addAll calls change that list
   * too.
   */
  public CalendarAppointmentsAdapter(Context context, List<WKMobAppointmentDO> data) {
    mContext = context;
    mData = data;
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public WKMobAppointmentDO getItem(int i) {
    return mData.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    if (view == null) {
      view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_appointment, viewGroup, false);
      view.setTag(new ViewHolder(view));
    }

    WKMobAppointmentDO appointment = getItem(i);

    ViewHolder holder = (ViewHolder) view.getTag();

    // Reset on every bind so a recycled row always shows the appointment content and never the
    // section block.
    holder.sectionView.setVisibility(View.GONE);
    holder.contentView.setVisibility(View.VISIBLE);

    holder.tvAppointmentTitle.setText(appointment.Field_Title);
    holder.tvLocation.setText(appointment.Field_Description);
    holder.tvRef.setText(appointment.Field_Details);
    holder.tvRG.setText(appointment.Field_RG);
    holder.ivIcon.setImageResource(appointment.IsHearing ?
                                   R.drawable.hearing_icon_for_cell :
                                   R.drawable.calendar_icon_for_cell
    );
    // Full-day entries show the all-day label, and the end slot shows the judge for hearings;
    // otherwise it is set to null so no time from a recycled row remains.
    if (appointment.FullDay) {
      holder.tvStartDate.setText(mContext.getString(R.string.appointment_all_day));
      holder.tvEndDate.setText(appointment.IsHearing ? appointment.InstructorJudge : null);
    } else {
      holder.tvStartDate.setText(mDateFormat.format(appointment.StartTime));
      String end = appointment.IsHearing ?
                   appointment.InstructorJudge :
                   mDateFormat.format(appointment.EndTime);
      holder.tvEndDate.setText(end);
    }
    // The appointment's colour channels are combined fully opaque, and pure white (255, 255, 255)
    // counts as no colour and leaves the icon untinted.
    int bgColor = Color.argb(
        255,
        appointment.BackColorR,
        appointment.BackColorG,
        appointment.BackColorB
    );
    int whiteColor = Color.argb(255, 255, 255, 255);
    if (bgColor != whiteColor) {
      holder.bgIcon.setColorFilter(bgColor);
    } else {
      // a recycled row may still carry the previous appointment's tint
      holder.bgIcon.clearColorFilter();
    }

    return view;
  }

  @Override
  public View getHeaderView(int i, View view, ViewGroup viewGroup) {
    if (view == null){
      view = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, viewGroup, false);
      view.setTag(new HeaderViewHolder(view));
    }
    HeaderViewHolder holder = (HeaderViewHolder) view.getTag();

    WKMobAppointmentDO appointment = getItem(i);
    // The title defaults to the start day and is replaced by a "start - end" range when the end
    // falls on a different day of month or in a different month.
    holder.tvTitle.setText(mHeaderDateFormat.format(appointment.StartTime));

    Calendar startCal = Calendar.getInstance();
    startCal.setTime(appointment.StartTime);
    Calendar endCal = Calendar.getInstance();
    endCal.setTime(appointment.EndTime);

    int startDay = startCal.get(Calendar.DAY_OF_MONTH);
    int startMonth = startCal.get(Calendar.MONTH);
    int endDay = endCal.get(Calendar.DAY_OF_MONTH);
    int endMonth = endCal.get(Calendar.MONTH);

    if (startDay != endDay || startMonth != endMonth) {
      holder.tvTitle.setText(
          mHeaderDateFormat.format(appointment.StartTime) + " - " + mHeaderDateFormat.format(appointment.EndTime)
      );
    }

    return view;
  }

  /**
   * Appointments whose start times format to the same day string get the same id, the string's
   * hash, so adjacent ones share a header and the order of mData decides how groups form.
   */
  @Override
  public long getHeaderId(int i) {
    WKMobAppointmentDO appointment = getItem(i);
    String header = mHeaderDateFormat.format(appointment.StartTime);
    return header.hashCode();
  }

  static class ViewHolder {
    @InjectView(R.id.bg_icon)
    ImageView bgIcon;
    @InjectView(R.id.iv_icon)
    ImageView ivIcon;
    @InjectView(R.id.tv_appointmentTitle)
    TextView tvAppointmentTitle;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.tv_ref)
    TextView tvRef;
    @InjectView(R.id.tv_start_date)
    TextView tvStartDate;
    @InjectView(R.id.tv_end_date)
    TextView tvEndDate;
    @InjectView(R.id.tv_section)
    TextView tv_section;
    @InjectView(R.id.section)
    FrameLayout sectionView;
    @InjectView(R.id.content)
    LinearLayout contentView;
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
      // Header styling is applied once, when the holder is created, so recycled header views keep
      // it without being styled again.
      tvTitle.setBackgroundColor(view.getResources().getColor(R.color.grey_light));
      tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
      tvTitle.setTextColor(res.getColor(R.color.white));
    }
  }

  public void clear() {
    mData.clear();
    notifyDataSetChanged();
  }

  /**
   * When above is true, feeds are appended at the end; otherwise each is inserted at index 0 in
   * turn, so [a, b, c] becomes [c, b, a, old items...]. Null or empty input changes nothing but
   * still notifies the list.
   */
  public void addAll(List<WKMobAppointmentDO> feeds, boolean above) {
    if (feeds != null && feeds.size() > 0) {
      if (above) {
        mData.addAll(feeds);
      } else {
        for (int i = 0; i < feeds.size(); i++) {
          mData.add(0, feeds.get(i));
        }
      }
    }
    notifyDataSetChanged();
  }
}
