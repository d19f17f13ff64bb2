/*
 * Shows a single activity record in a form, with type, owner, description, date and time, case and
 * billing items, and saves or deletes it through KleoService. Loader id 0 fetches the record or
 * starts a blank one, id 1 saves it and id 2 deletes it, and onLoadFinished fills the form from
 * Realm-backed spinners and the loaded object. When the user picks another activity type, an
 * AsyncTask asks the service for that type's billing items, then getItem refills the form. The tmp
 * fields carry typed input across the trip to the case picker. fillItem copies the form and
 * mBillinItemList into mActivityDO before the save starts.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.adapter.ActivityTypesAdapter;
import com.dalremex.kleosandroid.kleos.adapter.BillingItemsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmActivityType;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.BillingItem;
import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.dalremex.kleosandroid.kleos.utils.AsyncLoader;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.RealmQuery;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The billing item list uses this fragment as its click listener (open the item for editing) and
 * its long-click listener (delete the item after confirmation).
 */
public class ActivityFragment extends SimpleItemFragment<WKActivityDO> implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    @InjectView(R.id.ll_already_billed) LinearLayout alreadyBilled;
    @InjectView(R.id.sp_type) Spinner spType;
    @InjectView(R.id.et_description) EditText etDescription;
    @InjectView(R.id.tv_date) TextView tvDate;
    @InjectView(R.id.tv_time) TextView tvTime;
    @InjectView(R.id.sp_owner) Spinner spOwner;
    @InjectView(R.id.tv_case) TextView tvCase;
    @InjectView(R.id.btn_addCase) ImageButton btnAddCase;
    @InjectView(R.id.lv_bulling_items) ListView lvBullingItems;
    @InjectView(R.id.btn_addBillingItem) ImageButton btnAddBillingItem;

    private ActivityTypesAdapter activityTypesAdapter;
    private OwnersAdapter ownersAdapter;
    private BillingItemsAdapter billingItemsAdapter;

    /**
     * isNew, activityId and caseId come from the fragment arguments in onViewCreated; a missing
     * key leaves them false or 0, and a caseId of 0 means no case is fixed in advance.
     */
    private boolean isNew;
    private long activityId;
    private long caseId;

    /**
     * Stays false until the type spinner is first touched, so selections made by code, from
     * setAdapter or setSelection, do not trigger a billing item fetch. Once set, it is never
     * reset.
     */
    private boolean mUserSelect = false;
    /**
     * mDate holds the day shown in tvDate, and mTime holds a full date plus time of day; only
     * mTime is written to RecordingDateTime on save.
     */
    private Date mDate, mTime;
    /**
     * Formats like "Tue, 5 March" plus the year, in the device locale; getItem and setDefaulValues
     * parse tvDate's text back with this same pattern, so the two must match.
     */
    private DateFormat df = new SimpleDateFormat("EE, d MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private WKActivityDO mActivityDO;
    /**
     * The form's working copy of the billing items; its adapter is built over this one object, so
     * it is always changed in place and never reassigned.
     */
    private List<BillingItem> mBillinItemList = new ArrayList<>();

    /**
     * Written by the loader thread for ids 1 and 2 and read in onLoadFinished to choose between
     * the error dialog and leaving the screen.
     */
    private boolean mError = false;

    /**
     * With null args no arguments are set, so the fragment opens as an existing record with
     * activityId 0.
     */
    public static ActivityFragment newInstance(Bundle args) {
        ActivityFragment f = new ActivityFragment();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }

    /**
     * Values saved by showCaseDetails before the case picker opens; -1 and "" mean nothing was
     * saved, and getItem and setDefaulValues then use the record's values.
     */
    private boolean tmpFirstTimeNewStep = true;
    private int tmpOwnerPos = -1;
    private String tmpDescription = "";
    private int tmpTypeSelPos = -1;
    /**
     * Set only when a case comes back from the picker; while it is -1, getItem may show the case
     * stored on the record.
     */
    private long tmpSelectedCaseId = -1;
    private String tmpDate = "";
    private String tmpHour = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_activity, container, false);
        // Views must be bound before setToolbarLineColor, which reads toolbarLineColor.
        ButterKnife.inject(this, v);
        setToolbarLineColor();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each key is read only if present, so missing values keep their defaults of false and 0.
        if (getArguments() != null) {
            if (getArguments().containsKey("new_item")) {
                isNew = getArguments().getBoolean("new_item");
            }
            if (getArguments().containsKey("activity_id")) {
                activityId = getArguments().getLong("activity_id");
            }
            if (getArguments().containsKey("case_id")) {
                caseId = getArguments().getLong("case_id");
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        lvBullingItems.setOnItemClickListener(this);
        lvBullingItems.setOnItemLongClickListener(this);

        // A type change made by the user starts a fetch of that type's billing items, which also
        // overwrites the description and the toolbar title.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mUserSelect)
                    getBillingItemsByActivityType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returns false so the spinner still handles the touch and opens its dropdown; the only
        // effect here is to arm mUserSelect.
        spType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUserSelect = true;
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no view references after its view is
        // gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 8001 is the request code used by showCaseDetails when it opens the case picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
            long caseId = data.getLongExtra("case_id", 0);
            // 0 is the default when the picker returns no case_id, so a missing id changes
            // nothing.
            if (caseId > 0) {
                RealmCase realmCase = fetchCase(mRealm, caseId);
                if (realmCase != null) {
                    tmpSelectedCaseId = realmCase.getId();
                    tvCase.setTag(realmCase.getId());
                    tvCase.setText(String.format("%s - %s", realmCase.getCaseReference(), realmCase.getName()));
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            // Save copies the form into mActivityDO and starts loader id 1; the screen closes only
            // after onLoadFinished sees a success.
            case R.id.menu_save:
                fillItem();
                return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public Loader<WKActivityDO> onCreateLoader(int id, Bundle args) {
        // Runs off the main thread; the loader id picks the operation: 0 loads, 1 saves
        // mActivityDO (insert when new, update otherwise), 2 deletes activityId.
        return new AsyncLoader<WKActivityDO>(getActivity()) {
            @Override
            public WKActivityDO loadInBackground() {
                switch (id) {
                    case 0:
                        if (isNew) {
                            return new WKActivityDO();
                        } else {
                            try {
                                // On IOException the record is null, and onLoadFinished then shows
                                // item_error for an existing record.
                                return KleoService.getInstance().getActivityWithId(activityId);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 1:
                        try {
                            mError = !KleoService.getInstance().saveActivity(mActivityDO, (isNew ?
                                    KleoService.WKOperationType.WKOperationTypeInsert : KleoService.WKOperationType.WKOperationTypeUpdate));
                        } catch (IOException e) {
                            e.printStackTrace();
                            mError = true;
                        }
                        break;
                    case 2:
                        try {
                            // mError carries a failed delete to onLoadFinished id 2.
                            mError = !KleoService.getInstance().deleteActivity(activityId);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mError = true;
                        }
                        break;
                    default:
                        break;
                }
                // Ids 1 and 2 report only through mError, and id 0 for an existing record falls
                // through here after a failed fetch, so data is null in those cases.
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<WKActivityDO> loader, WKActivityDO data) {
        super.onLoadFinished(loader, data);
        switch (loader.getId()) {
            case 0:
                // Spinner adapters must be set before getItem or setDefaulValues choose positions
                // through getPositionById.
                getSpinnerItems();

                if (isNew) {
                    // A new record uses its own object rather than the loader's, and its
                    // RecordingDateTime starts at today 00:00:00.000.
                    mActivityDO = new WKActivityDO();
                    mActivityDO.RecordingDateTime = setTime(new Date(), 0, 0);

                    // Defaults are applied only on the first load, so a later load does not
                    // overwrite the owner, date, time or case the user set.
                    if (tmpFirstTimeNewStep) {
                        setDefaulValues();
                        tmpFirstTimeNewStep = false;
                    }
                    // This also fetches the billing items for the type the spinner shows at this
                    // point.
                    getBillingItemsByActivityType();
                } else if (data != null) {
                    mActivityDO = data;
                    getItem(data);
                } else {
                    showItemError(getString(R.string.item_error));
                }
                break;
            case 1:
                // Save and delete end alike: an error dialog, or a FiltersAppliedEvent for other
                // listeners followed by goBack.
                if (mError) {
                    showItemError(getString(R.string.title_error_activity));
                } else {
                    EventBus.getDefault().post(new FiltersAppliedEvent());
                    goBack();
                }
                break;
            case 2:
                if (mError) {
                    showItemError(getString(R.string.title_error_activity));
                } else {
                    EventBus.getDefault().post(new FiltersAppliedEvent());
                    goBack();
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The options list has one entry, delete, so which is 0 exactly when that entry is picked.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{getContext().getResources().getString(R.string.label_delete)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            android.app.AlertDialog.Builder confirmBuilder = new android.app.AlertDialog.Builder(getActivity());
                            confirmBuilder.setTitle(getString(R.string.label_message_confirm))
                                    .setMessage(getString(R.string.label_message_delete_confirm))
                                    .setCancelable(true)
                                    .setNegativeButton(getString(R.string.label_button_no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setPositiveButton(getString(R.string.label_button_yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the local list changes; the server copy changes
                                            // when the record is next saved through fillItem.
                                            mBillinItemList.remove(position);
                                            refreshAdapter();
                                        }
                                    });
                            confirmBuilder.create().show();
                        }
                    }
                });
        builder.setTitle(getString(R.string.label_title_operation));
        builder.create().show();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // bil_pos carries the row index, so an update or delete sent back through
        // setBillingItemList replaces or removes the same row.
        Bundle args = new Bundle();
        BillingItem billingItem = billingItemsAdapter.getItem(position);
        args.putBoolean("new_item", false);
        args.putSerializable("act_obj", mActivityDO);
        args.putInt("bil_pos", position);
        args.putSerializable("bil_obj", billingItem);
        BillingItemFragment billingItemFragment = BillingItemFragment.newInstance(args);

        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, billingItemFragment, "fragment_billing_item")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Override
    protected int getErrorMessage(Exception e) {
        // Always 0 for every exception.
        return 0;
    }

    @Override
    protected int getMenuRes() {
        // Existing records get menu_activity; a new record keeps the parent's menu.
        return !isNew ? R.menu.menu_activity : super.getMenuRes();
    }

    @OnClick(R.id.tv_date)
    public void changeDate() {
        // The picker opens on the day held in mDate, so mDate must already be set by getItem or
        // setDefaulValues.
        Calendar cal = Calendar.getInstance();
        cal.setTime(mDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The time of day comes from mTime: with mTime at 09:30 and a new day picked,
                // mTime becomes that day at 09:30:00.000, and mDate that day at the current clock
                // time.
                Calendar c = Calendar.getInstance();
                c.setTime(mTime);
                Date date = calendar.getTime();

                mDate = setDate(date); // Date.
                mTime = setTime(date, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)); // Time.
                tvDate.setText(df.format(date));
                tvDate.setTag(date);
            }
        }, year, month, day).show();
    }

    @OnClick(R.id.tv_time)
    public void changeTime() {
        Calendar cal = Calendar.getInstance();
        // The seconds and milliseconds of the old mTime are carried over, because the picker only
        // returns hour and minute.
        cal.setTime(mTime);
        final int hours = cal.get(Calendar.HOUR_OF_DAY);
        final int minutes = cal.get(Calendar.MINUTE);
        final int second = cal.get(Calendar.SECOND);
        final int mSecond = cal.get(Calendar.MILLISECOND);
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // The new time is put on mDate's day: for mDate on any day and a pick of 14:05,
                // mTime becomes that day at 14:05 with the old seconds and milliseconds.
                Calendar c = Calendar.getInstance();
                c.setTime(mDate);
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, second);
                c.set(Calendar.MILLISECOND, mSecond);

                Date date = c.getTime();

                mTime = date;
                tvTime.setText(tf.format(date));
                tvTime.setTag(date);
            }
        }, hours, minutes, true).show();
    }

    @OnClick(R.id.tv_case)
    public void showCaseDetail() {
        // Opens the case view only when a case id is on tvCase, the fragment was not started with
        // a fixed caseId, the id is positive, and the user is granted "Case".
        if (tvCase.getTag() != null && caseId <= 0) {
            long idCase = (long) tvCase.getTag();
            if (idCase > 0 && KleosApplication.getInstance().isObjectTypeGranted("Case")) {

                Bundle args = new Bundle();

                KCaseDetailNavigation caseDetailNavigation = new KCaseDetailNavigation();
                caseDetailNavigation.setId(idCase);
                caseDetailNavigation.setPosition(0);
                caseDetailNavigation.setTitle(tvCase.getText().toString());

                KCaseDetailNavigation[] arg = new KCaseDetailNavigation[1];
                arg[0] = caseDetailNavigation;

                args.putInt("ARG_CASE_NAV_POS", 0);
                args.putBoolean("case_selection", true);
                args.putBoolean("from_detail", true);
                // The one-entry navigation array is passed through the host activity's intent
                // rather than the fragment's arguments; ARG_CASE_NAV_POS 0 selects its only entry.
                getActivity().getIntent().putExtra("CASE_DETAIL_NAV", arg);

                CaseContainerFragmentNavigation caseDetailsNavigationFragment = CaseContainerFragmentNavigation.newInstance(args);

                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container, caseDetailsNavigationFragment, "fragment_case_container")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        }
    }

    @OnClick(R.id.btn_addCase)
    public void showCaseDetails() {

        // Saves the current form input so it can be restored when the form is refilled after the
        // picker returns.
        tmpDescription = etDescription.getText().toString();
        tmpTypeSelPos  = spType.getSelectedItemPosition();
        tmpOwnerPos    = spOwner.getSelectedItemPosition();
        tmpDate =    tvDate.getText().toString();
        tmpHour =    tvTime.getText().toString();

        // fragment_type 4 with case_selection set opens the case picker, and its result comes back
        // to onActivityResult under request code 8001.
        startActivityForResult(new Intent(getActivity(), ContainerActivity.class)
                .putExtra("fragment_type", 4)
                .putExtra("case_selection", true)
                .putExtra("title", getContext().getString(R.string.label_select_case)), 8001);
    }

    @OnClick(R.id.btn_addBillingItem)
    public void addBillingItem() {
        // The new billing item screen gets the current mActivityDO but no bil_pos, so its result
        // is expected as an insert.
        Bundle args = new Bundle();
        args.putBoolean("new_item", true);
        args.putSerializable("act_obj", mActivityDO);
        BillingItemFragment billingItemFragment = BillingItemFragment.newInstance(args);

        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, billingItemFragment, "fragment_billing_item")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    public void setBillingItemList(BillingItem bi, KleoService.WKOperationType type, int position) {
        // Insert appends and ignores position; update and delete need position to be a valid index
        // into mBillinItemList, or the list throws IndexOutOfBoundsException.
        switch (type) {
            case WKOperationTypeInsert:
                mBillinItemList.add(bi);
                refreshAdapter();
                break;
            case WKOperationTypeUpdate:
                mBillinItemList.set(position, bi);
                refreshAdapter();
                break;
            case WKOperationTypeDelete:
                mBillinItemList.remove(position);
                refreshAdapter();
                break;
        }
    }

    private void refreshAdapter() {
        // The adapter is created lazily on the first change and only notified after that, because
        // it wraps mBillinItemList itself.
        if (billingItemsAdapter == null) {
            billingItemsAdapter = new BillingItemsAdapter(getContext(), mBillinItemList);
            lvBullingItems.setAdapter(billingItemsAdapter);
        } else {
            billingItemsAdapter.notifyDataSetChanged();
        }
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.activity_section_color));
    }

    private void getSpinnerItems() {
        // Types and owners come from the local Realm: every stored row of each class, unfiltered.
        RealmQuery<RealmActivityType> queryTypes = mRealm.where(RealmActivityType.class);
        activityTypesAdapter = new ActivityTypesAdapter(getContext(), queryTypes.findAll());
        spType.setAdapter(activityTypesAdapter);

        RealmQuery<RealmOwner> queryOwners = mRealm.where(RealmOwner.class);
        ownersAdapter = new OwnersAdapter(getContext(), queryOwners.findAll());
        spOwner.setAdapter(ownersAdapter);
    }

    private void getItem(WKActivityDO a) {
        // The record's type is selected first, and a position saved before the case picker then
        // takes precedence.
        if (a.TypeID != null && a.TypeID > 0) {
            spType.setSelection(activityTypesAdapter.getPositionById(a.TypeID));
        }

        if (tmpTypeSelPos != -1)
            spType.setSelection(tmpTypeSelPos);

        if (tmpDescription.length() > 0)
            etDescription.setText(tmpDescription);
        else
            etDescription.setText(a.Description);

        // An empty tmpDate means no value was carried over; a RecordingDateTime at epoch 0 shows a
        // blank date and sets mDate to now. If tmpDate fails to parse, the exception is swallowed
        // and mDate stays as it was.
        if (tmpDate.length() == 0) {
            long t = a.RecordingDateTime.getTime();
            tvDate.setText((t > 0 ? df.format(a.RecordingDateTime) : ""));
            mDate = (t > 0 ? a.RecordingDateTime : new Date());
        } else {
            try {
                mDate = setDate(df.parse(tmpDate)); // Date.
                tvDate.setText(df.format(mDate));
                tvDate.setTag(mDate);
            } catch (Exception e) {

            }
        }

        // mTime is taken from the record only while unset, so a time already chosen or defaulted
        // survives a refill after a type change.
        if (mTime == null) {
            long t = a.RecordingDateTime.getTime();
            tvTime.setText((t > 0 ? tf.format(a.RecordingDateTime) : ""));
            mTime = (t > 0 ? a.RecordingDateTime : new Date());
        }

        if (a.OwnerID != null && a.OwnerID > 0) {
            spOwner.setSelection(ownersAdapter.getPositionById(a.OwnerID));
        }

        if (tmpOwnerPos != -1)
            spOwner.setSelection(tmpOwnerPos);

        // The stored case is shown only for existing records, and only when the user has not
        // picked another case in this session.
        if (!isNew && a.CaseID != null && a.CaseID > 0 && tmpSelectedCaseId == -1 ) {
            tvCase.setText(String.format("%s - %s", a.CaseReference, a.CaseName));
            tvCase.setTag(a.CaseID);
        }

        // Cleared and refilled in place, so the adapter built over this list sees the record's
        // items.
        mBillinItemList.clear();
        if (a.BillingItems != null) {
            mBillinItemList.addAll(a.BillingItems);
        }
        if (billingItemsAdapter == null) {
            billingItemsAdapter = new BillingItemsAdapter(getContext(), mBillinItemList);
            lvBullingItems.setAdapter(billingItemsAdapter);
        } else {
            billingItemsAdapter.notifyDataSetChanged();
        }

        CheckAuthorizations();

        // A billed record is made read-only, and the already-billed banner's visibility is set
        // through ViewUtils.setGone.
        if (a.BillingStatus != null && a.BillingStatus == KleoService.WKActivityBillingStatus.WKActivityBillingStatusBilled.getValue())
            updateUI(false);
    }

    private void CheckAuthorizations()
    {
        try {
            // Applies only to existing records whose menu has a save item; save stays visible only
            // if both Timesheet grants are held. Any exception is printed and ignored.
            if (!isNew && toolbar.getMenu().findItem(R.id.menu_save) != null) {
                // PERMISOS PARA SALVAR ACTIVIDADES
                if (KleosApplication.getInstance().isObjectTypeGranted("Timesheet.Case.Edit") &&
                        KleosApplication.getInstance().isObjectTypeGranted("Timesheet.Edit"))
                    toolbar.getMenu().findItem(R.id.menu_save).setVisible(true);
                else
                    toolbar.getMenu().findItem(R.id.menu_save).setVisible(false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * findItem on menu_save and menu_item_delete must find both items here, since the result is
     * used without a null check.
     */
    private void updateUI(boolean enabled) {
        spType.setEnabled(enabled);
        spOwner.setEnabled(enabled);

        etDescription.setEnabled(enabled);
        tvDate.setEnabled(enabled);
        tvTime.setEnabled(enabled);

        tvCase.setEnabled(enabled);
        btnAddCase.setEnabled(enabled);
        btnAddBillingItem.setEnabled(enabled);

        toolbar.getMenu().findItem(R.id.menu_save).setVisible(enabled);
        toolbar.getMenu().findItem(R.id.menu_item_delete).setVisible(enabled);

        ViewUtils.setGone(alreadyBilled, enabled);
    }

    private void setDefaulValues() {
        // The owner defaults to the logged-in user's id from the session.
        spOwner.setSelection(ownersAdapter.getPositionById(KleosApplication.getInstance().getUserSession().getIdeID()));
        if (tmpDate.length() == 0) {
            mDate = setDate(new Date()); // Date.
            tvDate.setText(df.format(mDate));
            tvDate.setTag(mDate);
        } else {
            try {
                mDate = setDate(df.parse(tmpDate)); // Date.
                tvDate.setText(df.format(mDate));
                tvDate.setTag(mDate);
            } catch (Exception e) {

            }
        }
        // A new record defaults to 00:00 on mDate's day unless a time is already set.
        if (mTime == null)
            mTime = setTime(mDate, 0, 0); //Time.

        tvTime.setText(tf.format(mTime));
        tvTime.setTag(mTime);
        // Caso seleccionado.
        if (caseId > 0) {
            // The case given in the arguments is looked up in the local Realm; when it is not
            // found, tvCase stays empty.
            RealmCase realmCase = fetchCase(mRealm, caseId);
            if (realmCase != null) {
                tvCase.setTag(realmCase.getId());
                tvCase.setText(String.format("%s - %s", realmCase.getCaseReference(), realmCase.getName()));
            }
        }
    }

    private void showItemError(String message) {
        // The dialog cannot be dismissed without OK, and OK always leaves the screen, so a failed
        // load or save never leaves the form open.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(android.R.string.dialog_alert_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new FiltersAppliedEvent());
                        goBack();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void fillItem() {
        // The spinners are assumed to have a selection; with an empty type or owner list,
        // getSelectedItem returns null and this line throws.
        RealmActivityType type = (RealmActivityType) spType.getSelectedItem(); // Type.
        mActivityDO.TypeID = type.getId();
        mActivityDO.TypeName = type.getDescription();

        RealmOwner owner = (RealmOwner) spOwner.getSelectedItem(); // Owner.
        mActivityDO.OwnerID = owner.getId();
        mActivityDO.OwnerFirstName = owner.getFirstName();
        mActivityDO.OwnerLastName = owner.getLastName();
        mActivityDO.OwnerMiddleName = owner.getMiddleName();

        mActivityDO.Description = etDescription.getText().toString();
        // mTime holds both date and time, so it alone becomes RecordingDateTime.
        mActivityDO.RecordingDateTime = mTime;

        // The case fields are updated only when the tagged id exists in the local Realm; otherwise
        // mActivityDO keeps its previous case.
        if (tvCase.getTag() != null) { // Case.
            long caseId = (long) tvCase.getTag();
            RealmCase realmCase = fetchCase(mRealm, caseId);
            if (realmCase != null) {
                mActivityDO.CaseID = caseId;
                mActivityDO.CaseName = realmCase.getName();
                mActivityDO.CaseReference = realmCase.getReference();
            }
        }

        // The record's billing items are replaced by the form's list so that additions, edits and
        // deletions made here are sent with the save.
        mActivityDO.BillingItems.clear();
        mActivityDO.BillingItems.addAll(mBillinItemList);

        // Starts loader id 1, whose result is handled in onLoadFinished.
        refresh(1, null); // Save.
    }

    /**
     * Each field is set to the value it already holds, so the returned Date is the same instant as
     * the input, time of day included.
     */
    private Date setDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    /**
     * Keeps the day and replaces the time of day: for any instant and 9, 30, the result is
     * 09:30:00.000 on that same day.
     */
    private Date setTime(Date date, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Copies the selected type, owner and fixed caseId into mActivityDO and replaces its
     * description with the type's, which also overwrites any text the user typed.
     */
    private void getBillingItemsByActivityType() {
        RealmActivityType type = (RealmActivityType) spType.getSelectedItem();  // Activity type.
        if (type != null) {
            mActivityDO.TypeID = type.getId();
            mActivityDO.TypeName = type.getDescription();
            mActivityDO.Description = type.getDescription();
            mActivityDO.CaseID = caseId;
            toolbar.setTitle(type.getDescription());
            etDescription.setText(type.getDescription());
        }
        RealmOwner owner = (RealmOwner) spOwner.getSelectedItem(); //  Owner.
        if (owner != null)
            mActivityDO.OwnerID = owner.getId();

        // Cleared before the request so the service receives the record without the previous
        // type's items.
        mActivityDO.BillingItems.clear();

        // The task reads and replaces mActivityDO, then refills the form on the main thread when
        // it finishes.
        new GetBillingItemsByActivityTypeTask().execute(mActivityDO);
    }

    class GetBillingItemsByActivityTypeTask extends AsyncTask<WKActivityDO, Void, WKActivityDO>
            implements DialogInterface.OnCancelListener {

        @Override
        protected void onPreExecute() {
            // A dialog that is already showing is reused, so back-to-back fetches do not stack
            // dialogs; the dialog can be cancelled by the user, which cancels the task.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(getActivity(),
                        null,
                        getActivity().getResources().getString(R.string.message_loading),
                        true, true);
                progressDialog.setOnCancelListener(this);
            }
        }

        @Override
        protected WKActivityDO doInBackground(WKActivityDO... params) {
            WKActivityDO activity = null;
            try {
                // On IOException the result is null, and onPostExecute keeps the current
                // mActivityDO.
                activity = KleoService.getInstance().getBillingItemsByActivityType(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return activity;
        }

        @Override
        protected void onPostExecute(WKActivityDO a) {
            super.onPostExecute(a);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // A null result keeps the existing object, so the form is still refilled, but with the
            // cleared billing items.
            if (a != null) {
                mActivityDO = a;
            }
            getItem(mActivityDO);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // A cancelled AsyncTask skips onPostExecute, so the form is not refilled after the
            // user cancels.
            cancel(true);
        }
    }
}
