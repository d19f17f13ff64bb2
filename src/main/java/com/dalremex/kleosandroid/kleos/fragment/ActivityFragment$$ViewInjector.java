/*
 * Binds the views of the activity form layout to the fields of an ActivityFragment and routes five
 * of those views' clicks to the fragment's methods. inject runs the parent binder first, then
 * looks up each view by id with findRequiredView and casts it to the field's widget type. The
 * quoted text passed with each lookup names the field, or field and method, for the error raised
 * when a view is missing or of the wrong type. reset undoes inject: the parent reset runs first,
 * then every field set here is cleared to null.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

/**
 * Adds this fragment's own views on top of the ones bound by BaseFragment$$ViewInjector.
 */
public class ActivityFragment$$ViewInjector<T extends ActivityFragment> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the shared views first, so the fragment's toolbar and other base views
        // exist before its own fields are filled.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
        target.toolbarLineColor = (FrameLayout) finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
        view = finder.findRequiredView(source, R.id.ll_already_billed, "field 'alreadyBilled'");
        target.alreadyBilled = (LinearLayout) finder.castView(view, R.id.ll_already_billed, "field 'alreadyBilled'");
        view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
        target.spType = (Spinner) finder.castView(view, R.id.sp_type, "field 'spType'");
        view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
        target.etDescription = (EditText) finder.castView(view, R.id.et_description, "field 'etDescription'");
        // One lookup serves both the tvDate field and its click handler, so a layout without
        // tv_date fails at this line, before any listener is attached.
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'changeDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        // DebouncingOnClickListener drops a second click that comes in rapid succession, so a
        // double tap opens the date picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeDate();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'changeTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTime();
            }
        });
        view = finder.findRequiredView(source, R.id.sp_owner, "field 'spOwner'");
        target.spOwner = (Spinner) finder.castView(view, R.id.sp_owner, "field 'spOwner'");
        view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'showCaseDetail'");
        target.tvCase = (TextView) finder.castView(view, R.id.tv_case, "field 'tvCase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCaseDetail();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_addCase, "field 'btnAddCase' and method 'showCaseDetails'");
        target.btnAddCase = (ImageButton) finder.castView(view, R.id.btn_addCase, "field 'btnAddCase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCaseDetails();
            }
        });
        view = finder.findRequiredView(source, R.id.lv_bulling_items, "field 'lvBullingItems'");
        target.lvBullingItems = (ListView) finder.castView(view, R.id.lv_bulling_items, "field 'lvBullingItems'");
        view = finder.findRequiredView(source, R.id.btn_addBillingItem, "field 'btnAddBillingItem' and method 'addBillingItem'");
        target.btnAddBillingItem = (ImageButton) finder.castView(view, R.id.btn_addBillingItem, "field 'btnAddBillingItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBillingItem();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears the parent's fields first, then each field bound above, so the fragment holds no
        // views once ButterKnife.reset is called from onDestroyView.
        super.reset(target);

        target.toolbarLineColor = null;
        target.alreadyBilled = null;
        target.spType = null;
        target.etDescription = null;
        target.tvDate = null;
        target.tvTime = null;
        target.spOwner = null;
        target.tvCase = null;
        target.btnAddCase = null;
        target.lvBullingItems = null;
        target.btnAddBillingItem = null;
    }
}
