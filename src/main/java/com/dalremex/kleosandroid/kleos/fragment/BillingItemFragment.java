/*
 * Edits one billing item of a work activity and hands the result back to the host activity. The
 * arguments bring the activity, the item, a new-item flag and the item's list position. An
 * existing item has its fee data cleared and is sent through CalculateBillingItemTask so the
 * server recomputes it. The type spinner is filled from Realm, and picking a type by hand resets
 * the item to that type's defaults and recalculates it. Rate and quantity edits recompute the
 * amount locally. Save and delete report to OnBillingItemAction and pop the back stack. The
 * listeners, the task and getItem all read and write the shared mBillingItem and mActivity.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.BillingItemTypesAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmBillingItemType;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.BillingItem;
import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.dalremex.kleosandroid.kleos.utils.OnBillingItemAction;
import com.dalremex.kleosandroid.kleos.utils.Utils;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import io.realm.RealmQuery;

import java.io.IOException;

public class BillingItemFragment extends BaseFragment implements
        Toolbar.OnMenuItemClickListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Host activity, cast in onAttach; it receives the insert, update or delete result.
     */
    private OnBillingItemAction billingItemActionListener;

    /**
     * Shared by CalculateBillingItemTask and onDestroyView; onDestroyView dismisses it if the view
     * goes away while a calculation is running.
     */
    private ProgressDialog progressDialog;

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    @InjectView(R.id.sp_type)
    Spinner spType;

    @InjectView(R.id.et_description)
    EditText etDescription;

    @InjectView(R.id.tv_hour)
    TextView tvHour;

    @InjectView(R.id.et_quantity)
    EditText etQuantity;

    @InjectView(R.id.ll_quantity)
    LinearLayout llQuantity;

    @InjectView(R.id.tv_quantity)
    TextView tvQuantity;

    @InjectView(R.id.ll_rate)
    LinearLayout llRate;

    @InjectView(R.id.ll_quantity_group)
    LinearLayout llQuantityGroup;

    @InjectView(R.id.et_rate)
    EditText etRate;

    @InjectView(R.id.tv_amount)
    TextView tvAmount;

    @InjectView(R.id.et_amount)
    EditText etAmount;

    @InjectView(R.id.cb_billable)
    CheckBox cbBillable;

    @InjectView((R.id.tv_labelAmount))
    TextView tvLabelAmount;

    /**
     * Activity that owns the item; calculateBillingItem replaces its BillingItems list with the
     * edited item alone before sending it.
     */
    private WKActivityDO mActivity;
    private BillingItem mBillingItem;
    private BillingItemTypesAdapter typesAdapter;

    /**
     * Read from "new_item"; decides whether initObject builds a fresh item and whether saving
     * reports an insert or an update.
     */
    private boolean isNew;

    /**
     * Read from "bil_pos" and passed back unchanged, so the host knows which list entry the result
     * belongs to.
     */
    private int itemPosition;

    // Set once the user touches the spinner, so programmatic selections don't reset the item
    private boolean mUserSelect = false;

    /**
     * Sends the activity to KleoService.calculateBillingItem off the main thread while a
     * cancelable progress dialog is shown; cancelling the dialog cancels the task.
     */
    class CalculateBillingItemTask extends AsyncTask<WKActivityDO, Void, WKActivityDO> implements DialogInterface.OnCancelListener {

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(getActivity(), null,
                    getActivity().getResources().getString(R.string.message_loading), true, true);
            progressDialog.setOnCancelListener(this);
        }

        @Override
        protected WKActivityDO doInBackground(WKActivityDO... params) {
            // This is the task's parameter, not the fragment field of the same name; the field
            // changes only in onPostExecute.
            WKActivityDO mActivity = params[0];
            WKActivityDO activity = null;
            try {
                // An IOException is logged and leaves the result null, which onPostExecute treats
                // as no change.
                activity = KleoService.getInstance().calculateBillingItem(mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return activity;
        }

        @Override
        protected void onPostExecute(WKActivityDO activity) {
            super.onPostExecute(activity);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // On a null result the current item stays. Otherwise the server's activity and its
            // first billing item replace the fragment's copies.
            if (activity != null) {
                mActivity = activity;
                mBillingItem = activity.BillingItems.size() > 0 ?
                        activity.BillingItems.get(0) : null;
            }
            // Redraws the views from the current item whether or not the server answered.
            getItem(mBillingItem);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // After cancel(true) the task skips onPostExecute, so the views keep the values they
            // had before.
            cancel(true);
        }
    }

    /**
     * The bundle should carry the keys read in onViewCreated: "new_item", "act_obj", "bil_obj" and
     * "bil_pos".
     */
    public static BillingItemFragment newInstance(Bundle mBundle) {
        BillingItemFragment fragment = new BillingItemFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_billing_item, container, false);
        ButterKnife.inject(this, v);

        setToolbarLineColor();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnBillingItemAction; otherwise attaching fails with a
            // ClassCastException naming the context.
            billingItemActionListener = (OnBillingItemAction) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onBillingItemSet");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // "new_item" is read before "bil_obj" because the bil_obj branch depends on isNew, and
            // "act_obj" is read first because that branch writes to mActivity.
            if (getArguments().containsKey("new_item")) {
                isNew = getArguments().getBoolean("new_item");
            }

            if (getArguments().containsKey("act_obj")) {
                mActivity = (WKActivityDO) getArguments().getSerializable("act_obj");
            }

            if (getArguments().containsKey("bil_obj")) {
                mBillingItem = (BillingItem) getArguments().getSerializable("bil_obj");
                // For an existing item, the fee table code and work type are cleared on both the
                // item and the activity before the server recalculates it.
                if (!isNew) {
                    mBillingItem.FeeTableCode = null;
                    mBillingItem.WorkTypeID = 0L;
                    mActivity.FeeTableCode = null;
                    calculateBillingItem();
                }
            }

            if (getArguments().containsKey("bil_pos")) {
                itemPosition = getArguments().getInt("bil_pos");
            }
        }

        toolbar.inflateMenu(R.menu.menu_activity);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_billing_items));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // onItemSelected also fires for selections the code makes, from the adapter's first layout
        // and from setSelection in getItem. mUserSelect limits the reset to selections that follow
        // a touch.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (mUserSelect) {
                    RealmBillingItemType mBillingItemType = (RealmBillingItemType) spType.getSelectedItem();
                    if (mBillingItemType.getCategoryKind() == KleoService.BillingCategoryKind.WKBillingCategoryKindTimeBased.getValue()) {
                        mBillingItem.Quantity = 0d;
                    } else {
                        mBillingItem.Quantity = 0d;
                    }
                    // A new type zeroes the amounts and rates and copies the type's billable flag,
                    // category and names. The server calculation then fills in the values for that
                    // type.
                    mBillingItem.Amount = 0d;
                    mBillingItem.AmountDefault = 0d;
                    mBillingItem.Billable = !mBillingItemType.isNotBillable();
                    mBillingItem.CategoryID = mBillingItemType.getCategoryID();
                    mBillingItem.CategoryKind = mBillingItemType.getCategoryKind();
                    mBillingItem.CategoryName = mBillingItemType.getCategoryName();
                    mBillingItem.Description = mBillingItemType.getDescription();
                    mBillingItem.Kind = mBillingItemType.getKind();
                    mBillingItem.Rate = 0d;
                    mBillingItem.RateDefault = 0d;
                    mBillingItem.TypeID = mBillingItemType.getId();
                    mBillingItem.TypeName = mBillingItemType.getDescription();
                    calculateBillingItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the spinner still handle the touch and open its list
                // normally.
                mUserSelect = true;
                return false;
            }
        });

        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // A comma is read as a decimal point, so "12,5" becomes 12.5. Text that does
                    // not parse, such as "" or "1.2.", is logged and leaves Rate unchanged.
                    double value = Double.parseDouble(String.valueOf(charSequence)
                            .replace(",", "."));
                    mBillingItem.Rate = value;
                    updateAmount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text cannot be parsed, so it is handled here and counts as a rate of 0.
                if (editable.length() == 0) {
                    mBillingItem.Rate = 0d;
                    updateAmount();
                }
            }
        });

        etRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus the rate is shown again with two decimals. String.format uses
                // the default locale, so the separator may be a comma, which the parser above
                // accepts.
                if (!b) {
                    try {
                        etRate.setText(String.format("%.2f", mBillingItem.Rate));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only a loss of focus stores the typed amount; text that does not parse leaves
                // Amount unchanged.
                if (!b) {
                    try {
                        try {
                            double value = Double.parseDouble(String.valueOf(etAmount.getText())
                                    .replace(",", "."));
                            mBillingItem.Amount = value;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // Runs when the field gains or loses focus and rewrites the text from Amount with
                // two decimals, so an amount that did not parse shows its previous value again.
                try {
                    etAmount.setText(String.format("%.2f", mBillingItem.Amount));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Same parsing as the rate field. For unit-based items the quantity is a
                    // count, and updateAmount recomputes the total on every keystroke.
                    double value = Double.parseDouble(String.valueOf(charSequence)
                            .replace(",", "."));
                    mBillingItem.Quantity = value;
                    updateAmount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    mBillingItem.Quantity = 0d;
                    updateAmount();
                }
            }
        });

        // Runs after the watchers are attached, so the setText calls in getItem pass through them.
        // mActivity must be set by "act_obj" before the billing status check below.
        initObject();

        // A billed activity opens read-only: its inputs are disabled and save and delete are
        // hidden.
        if (mActivity.BillingStatus != null &&
                mActivity.BillingStatus.intValue() == KleoService.WKActivityBillingStatus.WKActivityBillingStatusBilled.getValue()) {
            updateUI(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here because the dialog is tied to the host activity and would otherwise
        // outlive the view.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
        // Nulls the injected view fields once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                goBack();
                return true;

            case R.id.menu_item_delete:
                showDeleteConfirmDialog();
                return true;

            case R.id.menu_save:
                fillItem();
                return true;

            default:
                return false;
        }
    }

    /**
     * The spinner is filled first because a new item takes its defaults from the spinner's
     * selected type, which is the first entry when nothing has been selected. An existing item is
     * shown as received from the arguments.
     */
    public void initObject() {
        getSpinnerItems();
        if (isNew) {
            mBillingItem = new BillingItem();
            RealmBillingItemType mBillingItemType = (RealmBillingItemType) spType.getSelectedItem();
            if (mBillingItemType.getCategoryKind() == KleoService.BillingCategoryKind.WKBillingCategoryKindTimeBased.getValue()) {
                mBillingItem.Quantity = 0d;
            } else {
                mBillingItem.Quantity = 0d;
            }
            mBillingItem.Rate = 0d;
            mBillingItem.RateDefault = 0d;
            mBillingItem.Amount = 0d;
            mBillingItem.AmountDefault = 0d;
            mBillingItem.Billable = !mBillingItemType.isNotBillable();

            mBillingItem.TypeID = mBillingItemType.getId();
            mBillingItem.TypeName = mBillingItemType.getDescription();
            mBillingItem.Description = mBillingItemType.getDescription();

            mBillingItem.CategoryID = mBillingItemType.getCategoryID();
            mBillingItem.CategoryKind = mBillingItemType.getCategoryKind();
            mBillingItem.CategoryName = mBillingItemType.getCategoryName();
            mBillingItem.Kind = mBillingItemType.getKind();
            mBillingItem.Billable = !mBillingItemType.isNotBillable();
            // A new item has nothing to delete, so the delete action is hidden.
            toolbar.getMenu().findItem(R.id.menu_item_delete).setVisible(!isNew);
        }
        getItem(mBillingItem);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
        // Worked example: picking 1:30 shows "01:30" and stores a quantity of 90.
        String time = String.format("%02d:%02d", hour, minutes);
        tvQuantity.setText(time);

        // Time-based quantity is kept in minutes
        mBillingItem.Quantity = (double) (hour * 60) + minutes;
        updateAmount();
    }

    @OnClick(R.id.tv_quantity)
    public void changeTime() {
        int hour = 0;
        int minutes = 0;
        // The inverse of onTimeSet: 90 minutes opens the 24-hour picker at 1 and 30. Any
        // fractional minutes are dropped, and a quantity of 0 or less opens it at 00:00.
        if (mBillingItem.Quantity > 0) {
            hour = (int) (mBillingItem.Quantity / 60);
            minutes = (int) (mBillingItem.Quantity - (hour * 60));
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minutes, true);
        timePickerDialog.show();
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.activity_section_color));
    }

    private void getSpinnerItems() {
        // Every stored billing item type appears in the spinner, in the order findAll returns
        // them.
        RealmQuery<RealmBillingItemType> query = mRealm.where(RealmBillingItemType.class);
        typesAdapter = new BillingItemTypesAdapter(getContext(), query.findAll());
        spType.setAdapter(typesAdapter);
    }

    private void getItem(BillingItem item) {
        // setSelection can trigger the spinner listener, which resets the item only when
        // mUserSelect is already true.
        if (item.TypeID != null && item.TypeID > 0) {
            spType.setSelection(typesAdapter.getPositionById(item.TypeID.longValue()));
        }
        etDescription.setText(item.Description);

        // Time-based items show the quantity as an HH:MM label, for example 125 minutes as
        // "02:05", and show the amount as read-only text. Flat items show only an editable amount.
        // Unit-based items show an editable count and rate.
        if (item.CategoryKind.intValue() == KleoService.BillingCategoryKind.WKBillingCategoryKindTimeBased.getValue()) {
            ViewUtils.setGone(etQuantity, true);
            ViewUtils.setGone(llQuantity, false);
            ViewUtils.setGone(llQuantityGroup, false);
            ViewUtils.setGone(llRate, false);
            ViewUtils.setGone(tvAmount, false);
            ViewUtils.setGone(etAmount, true);
            int hour = Double.valueOf(mBillingItem.Quantity / 60).intValue();
            int minutes = Double.valueOf(mBillingItem.Quantity - (hour * 60)).intValue();
            String time = String.format("%02d:%02d", hour, minutes);
            tvQuantity.setText(time);
            // setText runs the rate watcher, which parses the formatted text back into Rate and
            // calls updateAmount, so the amount is recomputed locally from the displayed values.
            etRate.setText(String.format("%.2f", mBillingItem.Rate));
            tvAmount.setText(String.format("%.2f", mBillingItem.Amount));
        } else if (item.CategoryKind.intValue() == KleoService.BillingCategoryKind.WKBillingCategoryKindFlat.getValue()) {
            ViewUtils.setGone(llRate, true);
            ViewUtils.setGone(llQuantityGroup, true);
            ViewUtils.setGone(tvAmount, true);
            ViewUtils.setGone(etAmount, false);
            etAmount.setText(String.format("%.2f", mBillingItem.Amount));
        } else if (item.CategoryKind.intValue() == KleoService.BillingCategoryKind.BillingCategoryKindUnitBased.getValue()) {
            ViewUtils.setGone(etQuantity, false);
            ViewUtils.setGone(llQuantity, true);
            ViewUtils.setGone(llRate, false);
            ViewUtils.setGone(llQuantityGroup, false);
            ViewUtils.setGone(etAmount, true);
            ViewUtils.setGone(tvAmount, false);
            // "%.0f" rounds half up, so 2.5 shows as "3". The quantity watcher then stores 3 and
            // recomputes the amount from it.
            etQuantity.setText(String.format("%.0f", mBillingItem.Quantity));
            etRate.setText(String.format("%.2f", mBillingItem.Rate));
            tvAmount.setText(String.format("%.2f", mBillingItem.Amount));
        }

        // Without the Timesheet.ViewFinancialData grant, rate and amount are hidden for every
        // category kind after the layout above is chosen.
        if (!KleosApplication.getInstance().isObjectTypeGranted("Timesheet.ViewFinancialData")) {
            ViewUtils.setGone(llRate, true);
            ViewUtils.setGone(etAmount, true);
            ViewUtils.setGone(tvAmount, true);
            ViewUtils.setGone(tvLabelAmount, true);
        }

        cbBillable.setChecked(mBillingItem.Billable);
    }

    private void goBack() {
        Handler handler = new Handler();
        // Posted, so the pop happens after the current menu or dialog callback returns.
        // executePendingTransactions then applies it at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().popBackStack();
                getFragmentManager().executePendingTransactions();
            }
        });
    }

    private void calculateBillingItem() {
        // The server calculates only this item, because the activity's list is cut down to it
        // first.
        mActivity.BillingItems.clear();
        mActivity.BillingItems.add(mBillingItem);
        new CalculateBillingItemTask().execute(mActivity);
    }

    private void updateAmount() {
        // Time-based amounts use hours: 90 minutes at a rate of 40 gives 1.5 × 40 = 60.00.
        // Unit-based amounts are quantity × rate, so 3 at 12.5 gives 37.50. Both go through
        // Utils.roundNumber with 2. Flat amounts are left untouched.
        if (mBillingItem.CategoryKind.intValue() == KleoService.BillingCategoryKind.WKBillingCategoryKindTimeBased.getValue()) {
            mBillingItem.Amount = Utils.roundNumber((mBillingItem.Quantity / 60) * mBillingItem.Rate, 2);
            tvAmount.setText(String.format("%.2f", mBillingItem.Amount));
        } else if (mBillingItem.CategoryKind.intValue() == KleoService.BillingCategoryKind.BillingCategoryKindUnitBased.getValue()) {
            mBillingItem.Amount = Utils.roundNumber(mBillingItem.Quantity * mBillingItem.Rate, 2);
            tvAmount.setText(String.format("%.2f", mBillingItem.Amount));
        }
    }

    private void fillItem() {
        // Flat amounts are read here because the amount field has no text watcher. Text that does
        // not parse keeps the last stored Amount.
        if (mBillingItem.CategoryKind.intValue() == KleoService.BillingCategoryKind.WKBillingCategoryKindFlat.getValue()) {
            if (etAmount.getText() != null) {
                try {
                    double value = Double.parseDouble(String.valueOf(etAmount.getText())
                            .replace(",", "."));
                    mBillingItem.Amount = value;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Description and the billable flag come from the views only at save time; the other
        // fields were kept current by the listeners.
        mBillingItem.Description = etDescription.getText().toString();
        mBillingItem.Billable = cbBillable.isChecked();

        // The host receives the item, the operation type chosen by isNew and the original list
        // position, and the screen then closes.
        billingItemActionListener.onBillingItemSet(mBillingItem, isNew ?
                KleoService.WKOperationType.WKOperationTypeInsert :
                KleoService.WKOperationType.WKOperationTypeUpdate, itemPosition);
        goBack();
    }

    /**
     * "No" only closes the dialog. "Yes" reports a delete for the item's position and closes the
     * screen.
     */
    public void showDeleteConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message = getString(R.string.label_message_confirm);
        String body = getString(R.string.label_message_delete_confirm);
        builder.setTitle(message)
                .setMessage(body)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.label_button_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                .setPositiveButton(getString(R.string.label_button_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                billingItemActionListener.onBillingItemSet(mBillingItem,
                                        KleoService.WKOperationType.WKOperationTypeDelete, itemPosition);
                                goBack();
                            }
                        });
        AlertDialog b = builder.create();
        b.show();
    }

    /**
     * Disables every editable input and shows or hides the save and delete actions to match.
     */
    private void updateUI(boolean isEnable) {
        spType.setEnabled(isEnable);
        etDescription.setEnabled(isEnable);
        etQuantity.setEnabled(isEnable);
        etRate.setEnabled(isEnable);
        etAmount.setEnabled(isEnable);
        tvQuantity.setEnabled(isEnable);
        cbBillable.setEnabled(isEnable);
        toolbar.getMenu().findItem(R.id.menu_save).setVisible(isEnable);
        toolbar.getMenu().findItem(R.id.menu_item_delete).setVisible(isEnable);
    }
}
