/*
 * Shows one location on a Google map. onCreate reads an address, a contact name and a
 * latitude/longitude from the intent extras, titles the toolbar with the contact and asks the map
 * fragment for its map asynchronously. onMapReady then drops a marker labelled with the address at
 * those coordinates and zooms to it. The toolbar navigation button, its home item and the back key
 * all end the activity.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback, Toolbar.OnMenuItemClickListener {

    /**
     * Extra keys callers fill. Missing coordinates read as 0.0 from getDouble, and missing strings
     * read as null.
     */
    public static final String PARAM_ADDRESSTOSHOW  = "address";
    public static final String PARAM_CONTACTTOSHOW  = "contact";
    public static final String PARAM_LAT            = "lat";
    public static final String PARAM_LNG            = "lng";

    private GoogleMap mMap;

    @InjectView(R.id.main_toolbar)      Toolbar mToolbar;
    @InjectView(R.id.toolbar_bottom_color)  FrameLayout toolbarLineColor;

    private String mAddressToShow;
    private String mContactToShow;
    private double mLat;
    private double mLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.inject(this);

        // Requires extras to be present. The fields are read before the map is requested, so
        // onMapReady can use them.
        Bundle extras = getIntent().getExtras();
        mAddressToShow = extras.getString(PARAM_ADDRESSTOSHOW);
        mContactToShow = extras.getString(PARAM_CONTACTTOSHOW);
        mLat           = extras.getDouble(PARAM_LAT);
        mLng           = extras.getDouble(PARAM_LNG);

        if (mToolbar != null) {
            mToolbar.setTitle(mContactToShow);
            setToolbarLineColor();

            mToolbar.setOnMenuItemClickListener(this);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady is called back later with the map, so the marker cannot be placed before
        // that.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng loc = new LatLng(mLat, mLng);
        mMap.addMarker(new MarkerOptions().position(loc).title(mAddressToShow));
        // Animates to zoom level 14, centred on the marker position.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 14));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound toolbar fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    public void setToolbarLineColor() {
        // The coloured strip under the toolbar uses the contact section color.
        toolbarLineColor.setBackgroundColor(getResources().getColor(R.color.contact_section_color));
    }

}
