/*
 * Feeds a list of appointment records into list rows and lays each row out differently on tablets
 * and phones. The caller's list is kept by reference and is the only data source: getCount and
 * getItem read it directly, and the ArrayAdapter base is given no items. getView inflates a row
 * once and caches its views in a ViewHolder stored as the row's tag. On every bind it rebuilds the
 * text from separator and value pairs handed to Utils.joinString.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.Utils;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StartAppointmentsAdapter extends ArrayAdapter<WKMobAppointmentDO> {

    /**
     * Shows the hour in 24-hour form and the minutes, so a start at 9:05 in the evening reads
     * 21:05; one instance serves every row.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private Context mContext;
    private List<WKMobAppointmentDO> mItems;

    /**
     * The list is not passed to super, so add or remove on the adapter itself would not reach the
     * rows; change the stored list and then notify the adapter.
     */
    public StartAppointmentsAdapter(Context context, List<WKMobAppointmentDO> items) {
        super(context, R.layout.item_start_appointment);
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public WKMobAppointmentDO getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view lookup happen only for fresh rows; recycled rows already carry their
        // holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_start_appointment, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        WKMobAppointmentDO appointment = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        ArrayList<ArrayList<String>> stringJoin = new ArrayList<>();

        if (DisplayUtil.isTablet(getContext())) {
            holder.tvAppointmentElement.setMaxLines(2);
            if (appointment.FullDay) {
                ViewUtils.setGone(holder.tvDatePeriod, true);
            } else {
                // A recycled row may last have shown a full-day item, so the time view is made
                // visible again explicitly.
                holder.tvDatePeriod.setVisibility(View.VISIBLE);
                if (!Utils.isNullOrEmptyString(mDateFormat.format(appointment.StartTime))) {
                    holder.tvDatePeriod.setText(mDateFormat.format(appointment.StartTime));
                }
            }

            // Tablet text is the title, then the description after a dash, then the details on a
            // second line, which the two-line limit above allows.
            ArrayList<String> startTime = new ArrayList<>();
            startTime.add("");
            startTime.add(appointment.Field_Title);
            stringJoin.add(startTime);

            ArrayList<String> title = new ArrayList<>();
            title.add(" - ");
            title.add(appointment.Field_Description);
            stringJoin.add(title);

            ArrayList<String> description = new ArrayList<>();
            description.add("\n");
            description.add(appointment.Field_Details);
            stringJoin.add(description);

            holder.tvAppointmentElement.setText(Utils.joinString(stringJoin));
        } else {
            // Phones get a single line with no separate time view; when the item has a start time,
            // that time leads the joined text instead.
            holder.tvAppointmentElement.setMaxLines(1);
            ViewUtils.setGone(holder.tvDatePeriod, true);
            // format with start time
            if (!appointment.FullDay) {
                ArrayList<String> startTime = new ArrayList<>();
                startTime.add("");
                startTime.add(mDateFormat.format(appointment.StartTime));
                stringJoin.add(startTime);
            }
            ArrayList<String> title = new ArrayList<>();
            title.add("  ");
            title.add(appointment.Field_Title);
            stringJoin.add(title);

            ArrayList<String> description = new ArrayList<>();
            description.add(" - ");
            description.add(appointment.Field_Description);
            stringJoin.add(description);

            holder.tvAppointmentElement.setText(Utils.joinString(stringJoin));
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_datePeriod)
        TextView tvDatePeriod;
        @InjectView(R.id.tv_appointmentElement)
        TextView tvAppointmentElement;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
