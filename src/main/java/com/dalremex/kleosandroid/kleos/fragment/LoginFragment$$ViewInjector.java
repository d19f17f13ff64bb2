/*
 * Binds LoginFragment's views by id onto its fields, wires their listeners, and clears those
 * fields again on reset. inject first lets the superclass bind its own views. It then looks up
 * each required view in source, casts it into the matching target field, and attaches listeners.
 * The office, user name and password fields get a TextWatcher that forwards only onTextChanged.
 * The login button and the disclaimer text get debounced click listeners. reset nulls the fields
 * after the superclass reset, but it leaves the listeners attached to the views.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class LoginFragment$$ViewInjector<T extends LoginFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * target is final so the anonymous listeners below can keep calling into the fragment after
   * inject returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The quoted description names the field and method in the error ButterKnife raises when this
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_office, "field 'et_office' and method 'onTextChanged'");
    target.et_office = finder.castView(view, R.id.et_office, "field 'et_office'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_userName, "field 'et_userName' and method 'onTextChanged'");
    target.et_userName = finder.castView(view, R.id.et_userName, "field 'et_userName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onTextChanged'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.sp_domain, "field 'sp_domain'");
    target.sp_domain = finder.castView(view, R.id.sp_domain, "field 'sp_domain'");
    view = finder.findRequiredView(source, R.id.cb_autoLogin, "field 'cb_autoLogin'");
    target.cb_autoLogin = finder.castView(view, R.id.cb_autoLogin, "field 'cb_autoLogin'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onLoginClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onLoginClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_license_disclaimer, "field 'llLicenseDisclaimer'");
    target.llLicenseDisclaimer = finder.castView(view, R.id.ll_license_disclaimer, "field 'llLicenseDisclaimer'");
    view = finder.findRequiredView(source, R.id.tv_license_disclaimer, "field 'tvLicenseDisclaimer' and method 'onDisclaimerClick'");
    target.tvLicenseDisclaimer = finder.castView(view, R.id.tv_license_disclaimer, "field 'tvLicenseDisclaimer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDisclaimerClick(p0);
        }
      });
  }

  /**
   * Runs when LoginFragment.onDestroyView calls ButterKnife.reset. It nulls each field assigned in
   * inject, so the fragment holds no views after its view is destroyed.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.et_office = null;
    target.et_userName = null;
    target.et_password = null;
    target.sp_domain = null;
    target.cb_autoLogin = null;
    target.btn_login = null;
    target.llLicenseDisclaimer = null;
    target.tvLicenseDisclaimer = null;
  }
}
