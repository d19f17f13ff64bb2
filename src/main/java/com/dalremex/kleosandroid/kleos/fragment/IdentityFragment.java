/*
 * Shows one stored contact record and turns its fields into actions. onViewCreated looks the
 * record up in the inherited Realm instance by the id given in the arguments and fills the text
 * views. It enables each button only when its field is non-empty and wires handlers that open the
 * dialer, an SMS composer, a mail chooser or a browser, or that start MapsActivity after a
 * background geocode lookup. The phone numbers are copied into fields for the dialog callbacks,
 * and the pending geocode task is kept so onDestroyView can cancel it before ButterKnife.reset
 * clears the views.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MapsActivity;
import com.dalremex.kleosandroid.kleos.database.RealmIdentity;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.Geocode;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.List;

public class IdentityFragment extends BaseFragment {

    @InjectView(R.id.main_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_fax)
    TextView tvFax;
    @InjectView(R.id.tv_email)
    TextView tvEmail;
    @InjectView(R.id.tv_website)
    TextView tvWebsite;
    @InjectView(R.id.btn_map)
    ImageButton btnMap;
    @InjectView(R.id.btn_email)
    ImageButton btnEmail;
    @InjectView(R.id.btn_website)
    ImageButton btnWebSite;
    @InjectView(R.id.btn_phone)
    ImageButton btnPhone;
    @InjectView(R.id.btn_mobile)
    ImageButton btnMobile;

    /**
     * These are item positions in R.array.dialog_phone_choices, so that array must list the call
     * entry first and the SMS entry second.
     */
    public static final int CALL_REQUEST = 0;
    public static final int SMS_REQUEST = 1;
    private String mMobile;
    private String mPhone;

    /**
     * Argument key for the record id; Bundle.getLong returns 0 when the key is absent.
     */
    private static final String IDENTITY_ID = "contact_id";
    /**
     * Held so the lookup can be cancelled when the view goes away.
     */
    private AsyncTask<String, Void, List<Geocode>> mGetGeocode;
    private double mLat;
    private double mLng;
    private String mContactName;

    /**
     * The bundle is expected to carry the record id as a long under the contact_id key.
     */
    public static IdentityFragment newInstance(Bundle bundle) {
        IdentityFragment identityFragment = new IdentityFragment();
        identityFragment.setArguments(bundle);
        return identityFragment;
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.contact_section_color));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_contact, container, false);
        // Fills the @InjectView fields; every step in onViewCreated relies on them being set.
        ButterKnife.inject(this,v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Long contactId = getArguments().getLong(IDENTITY_ID);

        RealmQuery<RealmIdentity> query = mRealm.where(RealmIdentity.class);
        query.equalTo("id", contactId);
        RealmResults<RealmIdentity> results = query.findAll();
        // first() takes the row whose id matches the argument.
        final RealmIdentity realmContact = results.first();

        toolbar.setTitle(realmContact.getFieldTitle());
        tvAddress.setText(realmContact.getAddress());
        tvEmail.setText(realmContact.getContactEmail());
        tvFax.setText(realmContact.getContactFax());
        tvMobile.setText(realmContact.getContactMobilePhone());
        tvPhone.setText(realmContact.getContactTelephone());
        tvWebsite.setText(realmContact.getContactWebSite());

        mPhone = realmContact.getContactTelephone();
        mMobile = realmContact.getContactMobilePhone();

        // A button whose field is empty is disabled, so the click handlers below only run for
        // non-empty values.
        btnPhone.setEnabled(!realmContact.getContactTelephone().isEmpty());
        btnMobile.setEnabled(!realmContact.getContactMobilePhone().isEmpty());
        btnMap.setEnabled(!realmContact.getAddress().isEmpty());
        btnEmail.setEnabled(!realmContact.getContactEmail().isEmpty());
        btnWebSite.setEnabled(!realmContact.getContactWebSite().isEmpty());


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        setToolbarLineColor();

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(R.array.dialog_phone_choices, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row; any other index does nothing.
                        switch (which) {
                            case CALL_REQUEST:
                                call(mPhone);
                                break;
                            case SMS_REQUEST:
                                sendSMS(mPhone);
                                break;
                            default:
                        }
                    }
                });
                builder.setTitle(getString(R.string.label_title_operation));
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        btnMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(R.array.dialog_phone_choices, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case CALL_REQUEST:
                                call(mMobile);
                                break;
                            case SMS_REQUEST:
                                sendSMS(mMobile);
                                break;
                            default:
                        }
                    }
                });
                builder.setTitle(getString(R.string.label_title_operation));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is escaped by hand for the query: line breaks become spaces and then
                // spaces become %20, so "a\r\nb c" turns into "a%20b%20c".
                String address = realmContact.getAddress().replaceAll("\r\n"," ");
                address = address.replaceAll(" ", "%20");
                // Stored in a field because onPostExecute reads it later to label the map.
                mContactName = realmContact.getFieldTitle();
                getFoundPoints(address);

            }
        });

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = realmContact.getContactEmail();
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                // A leading mailto: in the stored value is stripped because fromParts adds the
                // scheme itself and encodes the rest.
                selectorIntent.setData(Uri.fromParts("mailto", email.replace("mailto:",""), null));

                getContext().startActivity(Intent.createChooser(selectorIntent , getContext().getString(R.string.label_send_email)));
            }
        });

        btnWebSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = realmContact.getContactWebSite();
                if (url != null) {
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                getContext().startActivity(i);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // A cancelled AsyncTask skips onPostExecute, which would otherwise start an activity or
        // show an error for a view that no longer exists.
        if (mGetGeocode != null) {
            mGetGeocode.cancel(true);
            mGetGeocode = null;
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void getFoundPoints(String s) {
        // execute runs doInBackground off the main thread and then onPostExecute on it; the
        // returned task is stored so it can be cancelled.
        mGetGeocode = new GetGeocodeTask().execute(s);
    }

    /**
     * Inner, not static, because it writes the fragment's mLat and mLng and calls its
     * startActivity and showError.
     */
    class GetGeocodeTask extends AsyncTask<String, Void, List<Geocode>> {
        @Override
        protected List<Geocode> doInBackground(String... params) {
            String q = params[0];
            try {
                // An IOException is printed and turned into a null result.
                return KleoService.getInstance().getGeocode(q);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Geocode> geocodes) {
            // A null result from a failed request shows nothing, and an empty list means the
            // address was not found and shows an error. Otherwise only the first match is used.
            if (geocodes != null) {
                if (geocodes.size() > 0) {
                    mLat = geocodes.get(0).geometry.location.lat;
                    mLng = geocodes.get(0).geometry.location.lng;
                    // The extras carry the formatted address, the contact title and the
                    // coordinates as doubles, under the keys address, contact, lat and lng.
                    Intent intent = new Intent(getContext(), MapsActivity.class);
                    intent.putExtra("address", geocodes.get(0).formatted_address);
                    intent.putExtra("contact", mContactName);
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lng", mLng);
                    startActivity(intent);
                } else {
                    showError(getContext().getResources().getString(android.R.string.dialog_alert_title),
                            getContext().getResources().getString(R.string.error_address_not_found));
                }
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void call(String phoneNumber) {
        try {
            if (phoneNumber != null && !phoneNumber.isEmpty())
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
        } catch (ActivityNotFoundException ex) {
            // Thrown when no installed app handles the intent; it is logged and the tap does
            // nothing.
            Log.e("", "Call failed", ex);
        }
    }

    private void sendSMS(String phoneNumber) {
        try {
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // smsto: addresses the number, and sms_body pre-fills the message text.
                sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
                sendIntent.putExtra("sms_body", "Enter your message");
                getContext().startActivity(sendIntent);
            }
        } catch (ActivityNotFoundException ex) {
            Log.e("", "SMS failed", ex);
        }
    }


}
