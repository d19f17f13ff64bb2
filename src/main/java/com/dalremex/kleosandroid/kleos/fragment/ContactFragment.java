/*
 * Shows one stored contact's details and offers actions on them. The arguments bundle carries a
 * "contact_id" long, which onViewCreated uses to load the RealmContact through the inherited
 * mRealm and to fill the text views. Each action button is enabled only when its field is
 * non-empty. Phone and mobile open a two-item dialog that dispatches to call or sendSMS, email and
 * website start intents, and map runs GetGeocodeTask, whose onPostExecute opens MapsActivity for
 * the first geocode result. onDestroyView cancels the stored geocode task before the views are
 * reset.
 */
package com.dalremex.kleosandroid.kleos.fragment;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MapsActivity;
import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.Geocode;

import io.realm.RealmQuery;

import java.io.IOException;
import java.util.List;

public class ContactFragment extends BaseFragment {

    public static final int CALL_REQUEST = 0;
    public static final int SMS_REQUEST = 1;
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
    ImageView btnMobile;

    /**
     * Holds the most recently started geocode task so onDestroyView can cancel it; each map click
     * replaces the reference with the newest task.
     */
    private AsyncTask<String, Void, List<Geocode>> mGetGeocode;

    /**
     * Filled by onPostExecute from the first geocode result and forwarded to MapsActivity as the
     * "lat" and "lng" extras.
     */
    private double mLat;
    private double mLng;
    /**
     * Set on the map click before the task starts and read later in onPostExecute as the "contact"
     * extra.
     */
    private String mContactName;
    /**
     * Copied from the contact in onViewCreated and read by the phone and mobile dialog callbacks.
     */
    private String mMobile;
    private String mPhone;

    /**
     * The bundle must hold a "contact_id" long, because onViewCreated reads it with no other
     * source for the contact.
     */
    public static ContactFragment newInstance(Bundle args) {
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.contact_section_color));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, then injects the @InjectView fields; onViewCreated uses
        // those fields, so injection has to happen here first.
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A contact with this id must exist, since the query result goes straight to first()
        // without an emptiness check.
        final long id = getArguments().getLong("contact_id");
        RealmQuery<RealmContact> query = mRealm.where(RealmContact.class);
        query.equalTo("id", id);
        final RealmContact contact = query.findAll().first();
        toolbar.setTitle(contact.getFieldTitle());
        tvAddress.setText(contact.getAddress());
        tvEmail.setText(contact.getContactEmail());
        tvFax.setText(contact.getContactFax());
        tvMobile.setText(contact.getContactMobilePhone());
        tvPhone.setText(contact.getContactTelephone());
        tvWebsite.setText(contact.getContactWebSite());
        mPhone = contact.getContactTelephone();
        mMobile = contact.getContactMobilePhone();

        // Each getter must return a non-null string for isEmpty; an empty value disables its
        // button, for example an empty telephone leaves btnPhone disabled.
        boolean enable = !contact.getContactTelephone().isEmpty();
        btnPhone.setEnabled(enable);

        enable = !contact.getContactMobilePhone().isEmpty();
        btnMobile.setEnabled(enable);

        enable = !contact.getAddress().isEmpty();
        btnMap.setEnabled(enable);

        enable = !contact.getContactEmail().isEmpty();
        btnEmail.setEnabled(enable);

        enable = !contact.getContactWebSite().isEmpty();
        btnWebSite.setEnabled(enable);

        // The toolbar's navigation icon returns to the previous back-stack entry.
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
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in dialog_phone_choices: 0 dials, 1 opens SMS, and
                        // any other index does nothing.
                        switch (which) {
                            case 0:
                                call(mPhone);
                                break;
                            case 1:
                                sendSMS(mPhone);
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.setTitle(getString(R.string.label_title_operation));
                builder.create().show();
            }
        });

        btnMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(R.array.dialog_phone_choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                call(mMobile);
                                break;
                            case 1:
                                sendSMS(mMobile);
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.setTitle(getString(R.string.label_title_operation));
                builder.create().show();
            }
        });

        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns CRLF into a space and then every space into %20, e.g. "Main St\r\n10"
                // becomes "Main St 10" and then "Main%20St%2010".
                String address = contact.getAddress().replaceAll("\r\n", " ").replaceAll(" ", "%20");
                mContactName = contact.getFieldTitle();
                getFoundPoints(address);
            }
        });

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = contact.getContactEmail();
                // Strips a leading "mailto:" from the stored value so the scheme is not doubled
                // once Uri.fromParts adds it.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", email.replace("mailto:", ""), null));
                getContext().startActivity(Intent.createChooser(intent, getContext().getString(
                        R.string.label_send_email)));
            }
        });

        btnWebSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = contact.getContactWebSite();
                if(url != null){
                    if( !url.startsWith("http://") && !url.startsWith("https://") )
                        url = "http://" + url;
                }
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) may interrupt the background call, and a cancelled AsyncTask skips
        // onPostExecute, so no MapsActivity starts for a view that is gone.
        if (mGetGeocode != null) {
            mGetGeocode.cancel(true);
        }
        // Nulls the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    private void getFoundPoints(String searchKey) {
        GetGeocodeTask task = new GetGeocodeTask();
        // execute returns the task itself, which is kept so it can be cancelled later.
        mGetGeocode = task.execute(searchKey);
    }

    private void call(String phoneNumber){
        try {
            // Null or empty numbers are ignored without feedback; ACTION_DIAL opens the dialer
            // prefilled and places no call, and a missing handler is only logged.
            if(phoneNumber != null && !phoneNumber.isEmpty()) {
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", phoneNumber, null)));
            }
        }catch (android.content.ActivityNotFoundException ex) {
            Log.e(
                "", "Call failed", ex);
        }
    }

    private void sendSMS(String phoneNumber){
        try {
            if(phoneNumber != null && ! phoneNumber.isEmpty()) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // Builds an smsto: URI for the number and prefills the body through the "sms_body"
                // extra.
                sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
                sendIntent.putExtra("sms_body", "Enter your message");
                getContext().startActivity(sendIntent);
            }
        } catch (android.content.ActivityNotFoundException ex) {
            Log.e("", "SMS failed", ex);
        }
    }

    /**
     * An inner, non-static class, so its callbacks write the fragment's mLat and mLng and read
     * mContactName.
     */
    class GetGeocodeTask extends AsyncTask<String, Void, List<Geocode>>{
        @Override
        protected List<Geocode> doInBackground(String... params) {
            // Only the first parameter is used; getFoundPoints always passes exactly one.
            String searchKey = params[0];
            try {
                // An IOException is printed and null is returned, which onPostExecute treats as
                // nothing to do.
                return KleoService.getInstance().getGeocode(searchKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Geocode> geocodeResponses) {
            // A null result does nothing, an empty list shows the not-found error, and otherwise
            // only the first result is used for the map.
            if(geocodeResponses != null) {
                if (geocodeResponses.size() > 0) {
                    mLat = geocodeResponses.get(0).geometry.location.lat;
                    mLng = geocodeResponses.get(0).geometry.location.lng;
                    Intent intent = new Intent(getContext(), MapsActivity.class);
                    intent.putExtra("address", geocodeResponses.get(0).formatted_address);
                    intent.putExtra("contact", mContactName);
                    intent.putExtra("lat", mLat);
                    intent.putExtra("lng", mLng);
                    startActivity(intent);
                } else {
                    // Uses the platform alert title with the app's address-not-found message.
                    showError(getContext().getResources().getString(android.R.string.dialog_alert_title), getContext().getResources().getString(R.string.error_address_not_found));
                }
            }
        }
    }
}
