/*
 * Shows a form for copying a stored appointment to a new date and sends the copy to the server.
 * Loader 0 fetches the original appointment through KleoService, asks the server for a copy and
 * keeps the header summary that comes back. onLoadFinished then fills the spinners and the form
 * from the local Realm record. The date and time pickers keep mStartDate, mStartDateTime and
 * mEndDateTime in step with their labels. Saving writes the form into the Realm record inside a
 * transaction that is rolled back once a WKMobAppointment copy has been taken. Loader 1 then
 * inserts that copy, and when the call returns a result the fragment posts a refresh event and
 * goes back.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.adapter.AppointmentTypeAdapter;
import com.dalremex.kleosandroid.kleos.adapter.ColorsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.HeaderSummaryAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmAppointmentType;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SchedulerBackgroundEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.HeaderSummaryItem;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointment;
import com.dalremex.kleosandroid.kleos.utils.AsyncLoader;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The loader result type is the stored RealmAppointment, and the fragment listens to its own
 * full-day checkbox through onCheckedChanged.
 */
public class CopyAppointmentFragment extends ItemFragment<RealmAppointment> implements CompoundButton.OnCheckedChangeListener
{
    private boolean isHearing;
    /**
     * These are the header summary rows the server returned with the copy. Loader 0 writes them on
     * its background thread, and getItem reads them after that loader finishes; they stay null
     * when the copy call fails.
     */
    private List<HeaderSummaryItem> HeaderSummary;
	/**
	 * Id of the appointment to copy, taken from the "appointment_id" argument. It stays 0 when
	 * that argument is absent.
	 */
	private long appointmentId;

    /**
     * The day chosen for the copy. Both time pickers place the time they pick on this day.
     */
    private Date mStartDate;
    /**
     * These full start and end instants are what fillItem writes into the record; the label texts
     * are never parsed back.
     */
    private Date mStartDateTime;
    private Date mEndDateTime;
    /**
     * The copy that fillItem reads from the form and loader 1 sends.
     */
    private WKMobAppointment mCopy;

    private AppointmentTypeAdapter appointmentTypeAdapter;
    private OwnersAdapter ownersAdapter;
    private ColorsAdapter colorsAdapter;

    /**
     * df gives the day label with full weekday and month names in the device locale. tf gives
     * 24-hour hours and minutes.
     */
    private DateFormat df = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    @InjectView(R.id.fm_header_summary)
    FrameLayout fmHeaderSummary;

    @InjectView(R.id.grid)
    GridView grid;

    @InjectView(R.id.sp_type)
    Spinner spType;

    @InjectView(R.id.ll_owner)
    LinearLayout llOwner;

    @InjectView(R.id.sp_owner)
    Spinner spOwner;

    @InjectView(R.id.ll_subject)
    LinearLayout llSubject;

    @InjectView(R.id.et_subject)
    EditText etSubject;

    @InjectView(R.id.et_description)
    EditText etDescription;

    @InjectView(R.id.ll_location)
    LinearLayout llLocation;

    @InjectView(R.id.et_location)
    EditText etLocation;

    @InjectView(R.id.ll_color)
    LinearLayout llColor;

    @InjectView(R.id.sp_color)
    Spinner spColor;

    @InjectView(R.id.tv_date)
    TextView tvDate;

    @InjectView(R.id.cb_fullDay)
    CheckBox cbFullDay;

    @InjectView(R.id.tv_startTime)
    TextView tvStartDateTime;

    @InjectView(R.id.tv_endTime)
    TextView tvEndDateTime;

    @InjectView(R.id.ll_case)
    LinearLayout llCase;

    @InjectView(R.id.tv_case)
    TextView tvCase;

    @InjectView(R.id.btn_addCase)
    ImageButton btnAddCase;

    /**
     * Arguments are attached only when extras is non-null. onViewCreated reads "appointment_id",
     * "is_hearing" and "activate_hearing_details" from them.
     */
    public static CopyAppointmentFragment newInstance(Bundle extras)
    {
        CopyAppointmentFragment fragment = new CopyAppointmentFragment();

        if (extras != null)
        {
            fragment.setArguments(extras);
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are injected before setToolbarLineColor runs, because that method uses
        // toolbarLineColor, which is null until ButterKnife binds it.
        View rootView = inflater.inflate(R.layout.fragment_appointment_new_date, container, false);
        ButterKnife.inject(this, rootView);
        setToolbarLineColor();
        return rootView;
    }

	@Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each key is read only when present, so a missing key leaves its field at false or 0.
        if (getArguments() != null)
        {
            if(getArguments().containsKey("activate_hearing_details")){
                this.hearingDetails = getArguments().getBoolean("activate_hearing_details");
            }
            if(getArguments().containsKey("is_hearing")){
                this.isHearing = getArguments().getBoolean("is_hearing");
            }
            if (getArguments().containsKey("appointment_id"))
            {
                appointmentId = getArguments().getLong("appointment_id");
            }
        }

        // Tablets get two columns. getTotalHeightofHeaderSummary counts row heights with the same
        // tablet rule.
        grid.setNumColumns(DisplayUtil.isTablet(getActivity()) ? 2 : 1);

        cbFullDay.setOnCheckedChangeListener(this);

		String menuItem = getContext().getResources().getString(R.string.menu_label_copy_to_new_date);
		toolbar.setTitle(menuItem);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 17 and below, a SchedulerBackgroundEvent(false) is posted before leaving,
                // just as onLoadFinished does after a save.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    EventBus.getDefault().post(new SchedulerBackgroundEvent(false));
                }
                CopyAppointmentFragment.this.goBack();
            }
        });

    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the injected view fields through the generated injector's reset. No view field
		// may be touched after this.
		ButterKnife.reset(this);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 8001 is the request code that showCaseDetails uses. A cancelled picker or any other
        // request code leaves the case label as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 8001)
        {
            // A missing extra gives 0, which the check below treats as no case chosen. The chosen
            // id is kept in the label's tag, where fillItem and showCaseDetail read it.
            long caseId = data.getLongExtra("case_id", 0);
            if (caseId > 0)
            {
                RealmCase kcase = fetchCase(mRealm, caseId);
                if (kcase != null) {
                    tvCase.setTag(kcase.getId());
                    tvCase.setText(kcase.getFieldDescription());
                }
            }
        }
    }

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				goBack();
                return true;
			// Save only builds the copy and starts loader 1. The fragment closes later, in
			// onLoadFinished, once that loader returns a record.
			case R.id.menu_save:
                fillItem();
				return true;
		}
		return super.onMenuItemClick(menuItem);
	}

	@Override
	public Loader<RealmAppointment> onCreateLoader(final int id, Bundle args) {
		return new AsyncLoader<RealmAppointment>(getActivity()) {
			@Override
			public RealmAppointment loadInBackground() {
				// Realm instances are tied to their thread, so the loader opens its own instance
				// here and closes it before returning. The record it returns belongs to that
				// closed instance.
				Realm realm = Realm.getInstance(getActivity());
				// Both cases start from the locally stored record with appointmentId, which must
				// exist.
				RealmAppointment appointment = fetchItem(realm);
				switch (id) {
					case 0:
						// Loader 0 fetches the original from the server, asks for a copy on a new
						// date and keeps its header summary. If fetching the original fails, the
						// copy call is skipped, but the local record is still returned.
						WKMobAppointment originalAppointment = null;
						try {
							originalAppointment = KleoService.getInstance().getAppointmentWithId(appointmentId);
						} catch (IOException e) {
							e.printStackTrace();
							break;
						}

						try {
							WKMobAppointment savedAppointment = KleoService.getInstance().copyAppointmentToNewDate(originalAppointment);
                            HeaderSummary = savedAppointment.HeaderSummary;

							// What gets written here is the local record fetched above, not the
							// server's copy.
							realm.beginTransaction();
							realm.copyToRealmOrUpdate(appointment);
							realm.commitTransaction();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
                    // Loader 1 inserts the mCopy that fillItem built. A transaction is opened
                    // either way, but the record is written only when saveAppointment returns
                    // true.
                    case 1:
                        try {
                            boolean saved = KleoService.getInstance().saveAppointment(mCopy, KleoService.WKOperationType.WKOperationTypeInsert);
                            realm.beginTransaction();
                            if(saved){
                                realm.copyToRealmOrUpdate(appointment);
                            }
                            realm.commitTransaction();
                        } catch (IOException e){
                            e.printStackTrace();
                            // A network failure returns null, which keeps the form open. A false
                            // result from saveAppointment still returns the record.
                            appointment = null;
                        }
				}
				realm.close();
				return appointment;
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<RealmAppointment> loader, RealmAppointment data) {
		super.onLoadFinished(loader, data);
		switch (loader.getId()) {
			case 0:

                // data belongs to the loader's Realm, which is closed by now, so the record is
                // fetched again from mRealm on the main thread.
                RealmAppointment appointment = fetchItem(mRealm);

                // The adapters must exist before getItem runs, because getItem looks up spinner
                // positions through them.
                getSpinnerItems();
                getItem(appointment);
                super.onLoadFinished(loader, appointment);

				break;
            case 1:
                // Only a non-null result from loader 1 goes on to post the events and navigate
                // back.
                if (data == null) {
                    break;
                }
                EventBus.getDefault().post(new FiltersAppliedEvent());
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    EventBus.getDefault().post(new SchedulerBackgroundEvent(false));
                }
                goBack();
                break;
		}
	}

    //region Listeners

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Full day only disables the time labels. mStartDateTime and mEndDateTime keep their
        // values and are still saved.
        if (v == cbFullDay) {
            tvStartDateTime.setEnabled(!isChecked);
            tvEndDateTime.setEnabled(!isChecked);
        }
    }

    @OnClick(R.id.tv_date)
    public void changeDate() {
        // The dialog opens on the day in mStartDate, which getItem sets, so this needs loader 0 to
        // have finished first.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(mStartDate);

        int year = c1.get(Calendar.YEAR);
        int month = c1.get(Calendar.MONTH);
        int day = c1.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog d;
        d = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar calendarNew = Calendar.getInstance();
                calendarNew.set(Calendar.YEAR, year);
                calendarNew.set(Calendar.MONTH, monthOfYear);
                calendarNew.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Start and end keep their hour and minute and move to the chosen day, with
                // seconds zeroed by setTime. For example, 09:00–09:30 on one day becomes
                // 09:00–09:30 on the picked day.
                Calendar calendarStartOld = Calendar.getInstance();
                calendarStartOld.setTime(mStartDateTime);

                Calendar calendarEndOld = Calendar.getInstance();
                calendarEndOld.setTime(mEndDateTime);

                Date date = calendarNew.getTime();
                mStartDate = setDate(date);
                mStartDateTime = setTime(date, calendarStartOld.get(Calendar.HOUR_OF_DAY), calendarStartOld.get(Calendar.MINUTE));
                mEndDateTime = setTime(date, calendarEndOld.get(Calendar.HOUR_OF_DAY), calendarEndOld.get(Calendar.MINUTE));

                tvDate.setText(df.format(date));
                // The tag keeps the chosen Date next to the text. The pickers read mStartDate, not
                // this tag.
                tvDate.setTag(date);

            }

        }, year, month, day);

        d.show();
    }

    @OnClick(R.id.tv_startTime)
    public void changeStartDateTime() {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(mStartDateTime);

        int hour = c1.get(Calendar.HOUR_OF_DAY);
        int minute = c1.get(Calendar.MINUTE);
        // The seconds and milliseconds of the old start are carried over, since the dialog picks
        // only the hour and minute.
        final int second = c1.get(Calendar.SECOND);
        final int millisecond = c1.get(Calendar.MILLISECOND);

        // The final true asks for a 24-hour dialog, which matches tf's HH:mm labels.
        TimePickerDialog d = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                Calendar c = Calendar.getInstance();
                // The new time is placed on the day in mStartDate, so a date picked earlier is
                // kept.
                c.setTime(mStartDate);

                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, second);
                c.set(Calendar.MILLISECOND, millisecond);

                Date date = c.getTime();
                mStartDateTime = date;

                tvStartDateTime.setText(tf.format(date));
                tvStartDateTime.setTag(date);
            }
        }, hour, minute, true);

        d.show();
    }

    @OnClick(R.id.tv_endTime)
    public void changeEndDateTime() {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(mEndDateTime);

        int hour = c1.get(Calendar.HOUR_OF_DAY);
        int minute = c1.get(Calendar.MINUTE);
        final int second = c1.get(Calendar.SECOND);
        final int millisecond = c1.get(Calendar.MILLISECOND);

        TimePickerDialog d = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                Calendar c = Calendar.getInstance();
                // The end time is also placed on the day in mStartDate. An end stored at 18:00 on
                // the following day and picked again as 18:00 therefore becomes 18:00 on the start
                // day.
                c.setTime(mStartDate);

                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, second);
                c.set(Calendar.MILLISECOND, millisecond);

                Date date = c.getTime();
                mEndDateTime = date;

                tvEndDateTime.setText(tf.format(date));
                tvEndDateTime.setTag(date);
            }
        }, hour, minute, true);

        d.show();
    }

    @OnClick(R.id.tv_case)
    public void showCaseDetail() {

        RealmAppointment appointment = fetchItem(mRealm);
        // A case chosen in the picker, kept in the tag, takes precedence over the case stored on
        // the appointment. The view opens only when the id is positive and the "Case" object type
        // is granted.
        long caseId = tvCase.getTag() != null ? (Long) tvCase.getTag() : appointment.getCaseId();
        if (caseId > 0 && KleosApplication.getInstance().isObjectTypeGranted("Case"))
        {
            RealmCase kCase = fetchCase(mRealm, caseId);
            if (kCase != null) {

                Bundle args = new Bundle();
                KCaseDetailNavigation[] cases = new KCaseDetailNavigation[1];
                KCaseDetailNavigation caseNav = new KCaseDetailNavigation();
                caseNav.setId(kCase.getId());
                caseNav.setPosition(0);
                // The case is passed as a one-entry navigation list at position 0. The list
                // travels on the activity's intent under "CASE_DETAIL_NAV", while the fragment
                // arguments carry only the position.
                caseNav.setTitle(String.format("%s - %s", kCase.getFieldTitle(), kCase.getFieldDescription()));
                cases[0] = caseNav;

                args.putInt("ARG_CASE_NAV_POS", 0);
                getActivity().getIntent().putExtra("CASE_DETAIL_NAV", cases);
                CaseContainerFragmentNavigation fragment = CaseContainerFragmentNavigation.newInstance(args);
                // The case view is added on top of this fragment and put on the back stack, so
                // going back returns to the form as it was left.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container, fragment, "fragment_case_container")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        }
    }

    @OnClick(R.id.btn_addCase)
    public void showCaseDetails() {

        // Opens the container activity as a case picker. Its result comes back to onActivityResult
        // with request code 8001.
        Intent intent = new Intent(getActivity(), ContainerActivity.class);

        intent.putExtra("fragment_type", 4);
        intent.putExtra("case_selection", true);
        intent.putExtra("title", getContext().getString(R.string.label_select_case));

        startActivityForResult(intent, 8001);

    }

    //endregion

	public void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_section_color));
    }

	@Override
	protected int getErrorMessage(Exception exception) {
		return 0;
	}

	/**
	 * Returns the first stored appointment whose id equals appointmentId. Each caller passes the
	 * Realm of its own thread.
	 */
	private RealmAppointment fetchItem(Realm realm) {
		RealmQuery<RealmAppointment> query = realm.where(RealmAppointment.class);
		query.equalTo("id", appointmentId);
		return query.findAll().first();
	}

    private void getItem(RealmAppointment appointment) {

        // The summary block is shown only when loader 0 received one from the server, and its grid
        // is then given a fixed height.
        if (HeaderSummary != null)
        {
            ViewUtils.setGone(fmHeaderSummary, false);
            grid.setAdapter(new HeaderSummaryAdapter(getActivity(), HeaderSummary));
            getTotalHeightofHeaderSummary(grid);
        }

        // hearingDetails comes from the "activate_hearing_details" argument. Rows hidden here are
        // still read by fillItem when saving.
        if (hearingDetails) {
            ViewUtils.setGone(llOwner, true);
            ViewUtils.setGone(llSubject, true);
            ViewUtils.setGone(llLocation, true);
            ViewUtils.setGone(llColor, true);
            ViewUtils.setGone(llCase, true);
        }

        // An id of 0 or less leaves the spinner on its current entry.
        if (appointment.getTypeId() > 0) {
            spType.setSelection(appointmentTypeAdapter.getPositionById(appointment.getTypeId()));
        }

        if (appointment.getOwnerId() > 0) {
            spOwner.setSelection(ownersAdapter.getPositionById(appointment.getOwnerId()));
        }

        etSubject.setText(appointment.getSubject());
        etDescription.setText(appointment.getDescription());
        etLocation.setText(appointment.getLocation());

        if(appointment.getColorId() > 0) {
            spColor.setSelection(colorsAdapter.getPositionById(appointment.getColorId()));
        }

        // A stored time of 0 shows an empty label and falls back to the current moment, so the
        // pickers still have a date to open on.
        long lDate = appointment.getStartDateTime().getTime();
        tvDate.setText(lDate > 0 ? df.format(appointment.getStartDateTime()) : "");
        mStartDate = lDate > 0 ? appointment.getStartDateTime() : new Date();

        cbFullDay.setChecked(appointment.isFullDay());

        // The day label and the start label both come from the start instant.
        lDate = appointment.getStartDateTime().getTime();
        tvStartDateTime.setText(lDate > 0 ? tf.format(appointment.getStartDateTime()) : "");
        mStartDateTime = lDate > 0 ? appointment.getStartDateTime() : new Date();

        lDate = appointment.getEndDateTime().getTime();
        tvEndDateTime.setText(lDate > 0 ? tf.format(appointment.getEndDateTime()) : "");
        mEndDateTime = lDate > 0 ? appointment.getEndDateTime() : new Date();

        long caseId = appointment.getCaseId();
        // The case label and its tag are filled only when the case exists locally. Otherwise the
        // tag stays null, and fillItem leaves the stored case fields as they are.
        if (caseId > 0) {
            RealmCase kCase = fetchCase(mRealm, caseId);
            if (kCase != null) {
                tvCase.setTag(kCase.getId());
                tvCase.setText(kCase.getFieldDescription());
            }
        }
    }

    private void setDefaulValues() {
        mStartDate = setDate(new Date());
        tvDate.setText(df.format(mStartDate));
        tvDate.setTag(mStartDate);

        mStartDateTime = setTime(new Date(), 9, 0);
        tvStartDateTime.setText(tf.format(mStartDateTime));
        tvStartDateTime.setTag(mStartDateTime);

        mEndDateTime = setTime(new Date(), 9, 30);
        tvEndDateTime.setText(tf.format(mEndDateTime));
        tvEndDateTime.setTag(mEndDateTime);
    }

    /**
     * Returns a Date for the same instant as date; the time of day is not cleared.
     */
    private Date setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        c.set(Calendar.YEAR, c.get(Calendar.YEAR));
        c.set(Calendar.MONTH, c.get(Calendar.MONTH));
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));

        return c.getTime();
    }

    /**
     * Sets the hour and minute and zeroes the seconds and milliseconds, keeping the day of date.
     * For example, 9 and 30 give 09:30:00.000 on that day.
     */
    private Date setTime(Date date, int hour, int minut) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minut);

        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * Each spinner lists every stored record of its type. fillItem casts the selected entries back
     * to these Realm classes.
     */
    private void getSpinnerItems() {
        // Type
        RealmQuery<RealmAppointmentType> queryType = mRealm.where(RealmAppointmentType.class);
        appointmentTypeAdapter = new AppointmentTypeAdapter(getActivity(), queryType.findAll());
        spType.setAdapter(appointmentTypeAdapter);

        // Owner
        RealmQuery<RealmOwner> queryOwner = mRealm.where(RealmOwner.class);
        ownersAdapter = new OwnersAdapter(getActivity(), queryOwner.findAll());
        spOwner.setAdapter(ownersAdapter);

        //Color
        RealmQuery<RealmColor> queryColor = mRealm.where(RealmColor.class);
        colorsAdapter = new ColorsAdapter(getActivity(), queryColor.findAll());
        spColor.setAdapter(colorsAdapter);
    }

    private void getTotalHeightofHeaderSummary(GridView grid) {
        ListAdapter mAdapter = grid.getAdapter();

        boolean isTablet = DisplayUtil.isTablet(getActivity());
        int position = 0;
        int totalHeight = 0;

        // Each item is measured with no size limit, which gives its natural height. On tablets
        // only the even positions are counted, one per two-column row, so five items count
        // positions 0, 2 and 4 for three row heights. Phones count every item.
        while (position < mAdapter.getCount()) {
            View listItem = mAdapter.getView(position, null, grid);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            boolean canCountHeight = isTablet ? position % 2 > 0 ? false : true : true;
            if (canCountHeight) {
                totalHeight += listItem.getMeasuredHeight();
            }

            position++;
        }

        ViewGroup.LayoutParams params = grid.getLayoutParams();
        // The sum becomes the grid's fixed height, so all of its rows are laid out inside the
        // form.
        params.height = totalHeight;
        grid.setLayoutParams(params);
        grid.requestLayout();
    }

    /**
     * This writes the form into the stored appointment within one transaction, takes the copy from
     * it and rolls the transaction back, so the original keeps its values, then starts loader 1 to
     * send the copy to the server. The spinner casts assume each adapter holds that Realm type.
     */
    private void fillItem() {
        RealmAppointment appointment = fetchItem(mRealm);
        mRealm.beginTransaction();

        RealmAppointmentType appointmentType = (RealmAppointmentType) spType.getSelectedItem();
        appointment.setTypeId(appointmentType.getId());
        appointment.setType(appointmentType.getDescription());

        RealmOwner owner = (RealmOwner) spOwner.getSelectedItem();
        appointment.setOwnerId(owner.getId());
        appointment.setOwnerIdentityFirstName(owner.getFirstName());
        appointment.setOwnerIdentityLastName(owner.getLastName());
        appointment.setOwnerIdentityMiddleName(owner.getMiddleName());

        appointment.setSubject(etSubject.getText().toString());
        appointment.setDescription(etDescription.getText().toString());
        appointment.setLocation(etLocation.getText().toString());

        RealmColor color = (RealmColor) spColor.getSelectedItem();
        appointment.setColorId(color.getId());

        appointment.setStartDateTime(mStartDateTime);
        appointment.setEndDateTime(mEndDateTime);
        appointment.setFullDay(cbFullDay.isChecked());

        // The tag holds a case only after getItem found one or the picker returned one.
        if (tvCase.getTag() != null) {
            long caseId = (Long) tvCase.getTag();
            RealmCase kcase = fetchCase(mRealm, caseId);
            if (kcase != null) {
                appointment.setCaseId(caseId);
                appointment.setCaseName(kcase.getName());
                appointment.setCaseReference(kcase.getCaseReference());
            }
        }

        mCopy = WKMobAppointment.fromRealmObject(appointment, true);
        mRealm.cancelTransaction();

        refresh(1, null);
    }

}
