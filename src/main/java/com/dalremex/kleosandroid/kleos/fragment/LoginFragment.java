/*
 * Shows the login form, builds the login and configuration request parameters from it, and signs
 * the user in on a background thread. onViewCreated wires the domain spinner to show or hide a
 * license disclaimer and selects a default domain. Through loadAutologin it then refills saved
 * values and may call login at once. login shows a blocking progress dialog and, inside an
 * Observable on the io scheduler, loads the configuration, fetches a token, schedules its refresh
 * and opens the session. The fragment observes the result on the main thread. onNext saves
 * preferences, clears the local database and opens MainActivity, while onError dismisses the
 * dialog and toasts the message.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetConfigurationParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoLoginMobileParams;
import com.dalremex.kleosandroid.kleos.network.response.WKSessionMobile;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.LocaleManager;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;
import com.dalremex.kleosandroid.kleos.utils.WKISLogin;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets up the login fragment and performs the user session initialization
 */

public class LoginFragment extends BaseFragment implements Observer<WKSessionMobile> {

    @InjectView(R.id.et_office)
    EditText et_office;
    @InjectView(R.id.et_userName)
    EditText et_userName;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.sp_domain)
    Spinner sp_domain;
    @InjectView(R.id.cb_autoLogin)
    CheckBox cb_autoLogin;
    @InjectView(R.id.btn_login)
    Button btn_login;
    @InjectView(R.id.ll_license_disclaimer)
    LinearLayout llLicenseDisclaimer;
    @InjectView(R.id.tv_license_disclaimer)
    TextView tvLicenseDisclaimer;

    private ProgressDialog mProgressDialog;
    /**
     * Set from the "auto_login" argument or forced true by "CONN_RESET". When true, loadAutologin
     * fills in the saved password and logs in without waiting for a click.
     */
    private boolean isAutoLogin = false;
    private String mOffice;
    /**
     * Holds the selected domain entry. It is read by the disclaimer click handler, so it must
     * track the spinner selection.
     */
    private String mExtension;
    private String mPassword;
    private String mUsername;

    public static LoginFragment newInstance(@Nullable Bundle arguments) {
        LoginFragment fragment = new LoginFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        et_office.requestFocus();
        sp_domain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View nView, int position, long id) {
                // The entries at index 3 and 7 of LocaleManager.EXTENSIONS each show the
                // disclaimer with their own link text. Any other selection hides it.
                mExtension = (String) parent.getSelectedItem();
                if(mExtension.contains(LocaleManager.EXTENSIONS.get(3))) {
                    ViewUtils.setGone(llLicenseDisclaimer, false);
                    tvLicenseDisclaimer.setText(getActivity().getResources().getString(R.string.label_disclaimer_link_es));
                } else if(mExtension.contains(LocaleManager.EXTENSIONS.get(7))) {
                    ViewUtils.setGone(llLicenseDisclaimer, false);
                    tvLicenseDisclaimer.setText(getActivity().getResources().getString(R.string.label_disclaimer_link_pl));
                } else {
                    ViewUtils.setGone(llLicenseDisclaimer, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (args != null) {
            // Only the presence of "CONN_RESET" matters, not its value, so it overrides an
            // "auto_login" of false.
            if (args.containsKey("auto_login")) {
                isAutoLogin = args.getBoolean("auto_login");
            }
            if (args.containsKey("CONN_RESET")) {
                // a reset connection logs in again automatically
                isAutoLogin = true;
            }
        }
        // The default domain is selected first; loadAutologin may then replace it with the saved
        // one.
        mExtension = LocaleManager.getDefaultExtension();
        sp_domain.setSelection(LocaleManager.EXTENSIONS.indexOf(mExtension));
        loadAutologin();
    }

    @Override
    public void onDestroyView() {
        // The dialog shown by login() is dismissed here, so it does not outlive the view. The
        // injected fields are nulled last.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_login)
    void onLoginClick(View v) {
        login();
    }

    private void login() {
        // The dialog is indeterminate and not cancelable. It stays up until onNext or onError
        // dismisses it.
        mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading), true, false);
        // Tablets send device type 3, other devices 1. The configuration call takes it as a
        // string, the login parameters as an int.
        String deviceTypeOLD = (DisplayUtil.isTablet(getActivity())) ? "3" : "1";
        int deviceTypeNEW = (DisplayUtil.isTablet(getActivity())) ? 3 : 1;
        final String nUsername = et_userName.getText().toString().trim();
        String nOffice = et_office.getText().toString().trim();
        // Joins the office and domain with a dot; for example, office "acme" and domain item "x"
        // give site "acme.x".
        final String nSite = nOffice + "." + sp_domain.getSelectedItem();
        final PojoLoginMobileParams params = new PojoLoginMobileParams(nOffice,
                sp_domain.getSelectedItem().toString(), nUsername, et_password.getText()
                .toString(), deviceTypeNEW, 2, "W. Europe Standard Time", Const.K_VERSION,
                Build.VERSION.RELEASE, Build.DEVICE, "");

        final PojoGetConfigurationParams paramsConfig = new PojoGetConfigurationParams(nOffice,
                String.valueOf(sp_domain.getSelectedItem()), deviceTypeOLD);
        mSubscription = Observable.create(new Observable.OnSubscribe<WKSessionMobile>() {

            @Override
            public void call(Subscriber<? super WKSessionMobile> subscriber) {
                // A failed configuration load is only printed, and the token and login steps still
                // run.
                try {
                    KleoService.getInstance()
                            .loadConfiguration(paramsConfig);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    WKISLogin.getInstance().tokenInfo = KleoService.getInstance()
                            .getToken(params);
                    // The refresh interval is expires_in times 500. For example, 3600 gives
                    // 1,800,000, which is half the lifetime in milliseconds when expires_in counts
                    // seconds. A value of zero or less falls back to 60,000.
                    int expiresIn = WKISLogin.getInstance().tokenInfo.getInt("expires_in");
                    if (expiresIn > 0) {
                        WKISLogin.getInstance().TIME_INTERVAL = expiresIn * 500;
                    } else {
                        WKISLogin.getInstance().TIME_INTERVAL = 60 * 1000;
                    }
                    WKISLogin.getInstance().params = params;
                    // refreshTokenTimer is called only after TIME_INTERVAL and params are both set
                    // on the shared WKISLogin instance.
                    WKISLogin.getInstance().refreshTokenTimer();
                    // refresh uri
                    params.setUri(KleosApplication.getInstance().getServerUrl());
                    WKSessionMobile session = KleoService.getInstance()
                            .login(nUsername, nSite, params);

                    // A null session is thrown and caught below, so it surfaces as the generic
                    // login_failed message.
                    if (session == null) {
                        throw new Exception(getActivity().getResources()
                                .getString(R.string.login_failed));
                    } else {
                        WKISLogin.getInstance().currentSite = nSite;
                        WKISLogin.getInstance().currentUsername = nUsername;
                        WKISLogin.getInstance().currentParams = params;
                    }
                    // A session id of -1 reports the update message and returns before
                    // onCompleted. Site, user name and params are already stored on WKISLogin by
                    // then.
                    if (session.getSessionID() == -1) {
                        subscriber.onError(new Exception(getActivity().getResources()
                                .getString(R.string.updateLoginMessage)));
                        return;
                    }

                    // The user session and its authorizations are set before onNext, so
                    // MainActivity starts with them in place.
                    KleosApplication.getInstance().setUserSession(session);
                    KleosApplication.getInstance().getUserSession().objectTypesGrants = KleoService
                            .getInstance().GetAuthorizations();
                    subscriber.onNext(session);
                } catch (Exception connectException) {
                    connectException.printStackTrace();
                    subscriber.onError(new Exception(getActivity().getResources()
                            .getString(R.string.login_failed)));
                }

                // Reached after onNext and also after the catch's onError; only the -1 branch
                // skips it.
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @OnClick(R.id.tv_license_disclaimer)
    void onDisclaimerClick(View v) {
        // Other domains do nothing here, because the spinner listener hides the link for them.
        if(mExtension.contains(LocaleManager.EXTENSIONS.get(3))) {
            showError(getString(R.string.label_disclaimer_title_es), getString(R.string.label_disclaimer_body_es));
        } else if(mExtension.contains(LocaleManager.EXTENSIONS.get(7))) {
            showError(getString(R.string.label_disclaimer_title_pl), getString(R.string.label_disclaimer_body_pl));
        }
    }

    @OnTextChanged({R.id.et_office, R.id.et_userName, R.id.et_password})
    public void onTextChanged(CharSequence text, int start, int before, int count) {

        // The button is enabled only while office, user name and password are all non-empty. Text
        // set by loadAutologin also triggers this check.
        btn_login.setEnabled(!TextUtils.isEmpty(et_office.getText())
                && !TextUtils.isEmpty(et_userName.getText()) && !TextUtils.isEmpty(et_password
                .getText()));

    }

    @Override
    public void onCompleted() {
        // unsubscribe comes from BaseFragment and is the only thing done on completion.
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // The message is either login_failed or updateLoginMessage, as built in login().
        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(WKSessionMobile usersession) {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Values are read from the widgets again rather than from the request, so the saved office
        // keeps any surrounding spaces that login() trimmed off.
        if (usersession != null) {
            //set up autologin data
            mOffice = et_office.getText().toString();
            mUsername = et_userName.getText().toString();
            mPassword = et_password.getText().toString();
            mExtension = sp_domain.getSelectedItem().toString();
            KleosApplication.getInstance().setLocale(usersession.getUICulture());
            // The credentials are passed to setAutoLogin along with the checkbox state.
            KleosApplication.getInstance().setAutoLogin(cb_autoLogin.isChecked(),
                mOffice, mUsername,
                mExtension, mPassword, usersession.getUICulture());

            // The local database is cleared before MainActivity starts, and the host activity is
            // finished so back does not return to the form.
            RealmHelper.getInstance().clearDB();
            Intent mainIntent = new Intent(getActivity(), MainActivity.class);
            startActivity(mainIntent);
            getActivity().finish();
        }

    }

    private void loadAutologin() {

        mOffice = KleosApplication.getInstance().getOfficePref();
        mExtension = KleosApplication.getInstance().getExtensionPref();
        mUsername = KleosApplication.getInstance().getUsernamePref();
        mPassword = KleosApplication.getInstance().getPasswordPref();

        // Office, domain and user name are restored only when both the saved office and user name
        // are non-empty. The password is filled in only for auto-login.
        if (!TextUtils.isEmpty(mOffice) && !TextUtils.isEmpty(mUsername)) {
            et_office.setText(mOffice);
            if (mExtension != null) {
                sp_domain.setSelection(LocaleManager.EXTENSIONS.indexOf(mExtension));
            }
            et_userName.setText(mUsername);
        }
        if (isAutoLogin) {
            et_password.setText(mPassword);
            // The checkbox is checked so that the auto-login setting is saved again after a
            // successful login.
            cb_autoLogin.setChecked(isAutoLogin);
            login();
        }
    }

}
