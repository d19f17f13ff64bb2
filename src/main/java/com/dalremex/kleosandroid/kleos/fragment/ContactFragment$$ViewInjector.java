/*
 * Binds the contact screen's views onto a ContactFragment and clears them again. inject first lets
 * the BaseFragment binder do its own work, then looks up each view by resource id in the source
 * and casts it into the matching field. reset nulls the same thirteen fields after the parent
 * reset. Every lookup here is required, so a layout without one of these ids stops injection, and
 * the quoted description names the field concerned.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ContactFragment$$ViewInjector<T extends ContactFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * Runs the parent binding before the contact fields, so anything BaseFragment binds is already
   * set when these lookups start; the local view variable is reused for each lookup and cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each pair finds the view by id, then casts it to the declared type of the target field, so
    // btnMobile receives an ImageView while the other buttons receive ImageButtons.
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_fax, "field 'tvFax'");
    target.tvFax = finder.castView(view, R.id.tv_fax, "field 'tvFax'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'");
    target.tvWebsite = finder.castView(view, R.id.tv_website, "field 'tvWebsite'");
    view = finder.findRequiredView(source, R.id.btn_map, "field 'btnMap'");
    target.btnMap = finder.castView(view, R.id.btn_map, "field 'btnMap'");
    view = finder.findRequiredView(source, R.id.btn_email, "field 'btnEmail'");
    target.btnEmail = finder.castView(view, R.id.btn_email, "field 'btnEmail'");
    view = finder.findRequiredView(source, R.id.btn_website, "field 'btnWebSite'");
    target.btnWebSite = finder.castView(view, R.id.btn_website, "field 'btnWebSite'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.btn_mobile, "field 'btnMobile'");
    target.btnMobile = finder.castView(view, R.id.btn_mobile, "field 'btnMobile'");
  }

  /**
   * Drops every view reference set by inject after the parent reset, so a fragment whose view is
   * destroyed holds no stale views until the next inject.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.toolbar = null;
    target.toolbarLineColor = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvPhone = null;
    target.tvFax = null;
    target.tvEmail = null;
    target.tvWebsite = null;
    target.btnMap = null;
    target.btnEmail = null;
    target.btnWebSite = null;
    target.btnPhone = null;
    target.btnMobile = null;
  }
}
