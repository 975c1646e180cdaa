/*
 * Shows one location on a Google map with a red marker and its info window, and links to an
 * external maps app for directions. initView reads coordinates, place and address from the intent,
 * then requests the map asynchronously. onMapReady runs afterwards with those fields already
 * filled. It sets the info window adapter, adds and opens the marker, and zooms in to level 16.
 * The back key and the toolbar's home button both finish with the reverse slide animation.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.InfoWindowData;
import com.BradeNo.EyeHandbook.utils.CustomInfoWindowGoogleMap;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapDisplayActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {
    private GoogleMap mMap;
    private Toolbar toolbar;
    /**
     * If the intent has no extras, the exception in initView is caught and both stay 0.0, which
     * centers the map at 0,0.
     */
    private double lat, lng;
    private String place, address;

    private void initView() {
        try {
            lat = getIntent().getExtras().getDouble("lat");
            lng = getIntent().getExtras().getDouble("lng");
            place = getIntent().getExtras().getString("place");
            address = getIntent().getExtras().getString("address");
            LogM.e("Location:" + lat + "," + lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textViewDirection = findViewById(R.id.textViewDirection);
        textViewDirection.setOnClickListener(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map callback arrives later on the main thread, after the fields above have been
        // assigned.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The explicit finish is followed by overridePendingTransition so that closing plays the
        // backward slide.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewDirection:
                String uriString = "http://maps.google.com/maps?q=loc:" + lat + "," + lng + " (" + place + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_display);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Location");
        initView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Add a marker at the given location and move the camera
        LatLng currLoc = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        // The title joins place and address with a newline, and the snippet repeats the place.
        markerOptions.position(currLoc)
                .title(place + "\n" + address)
                .snippet(place)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

        // Display Info Windows For a Marker In Google Maps Android
        InfoWindowData info = new InfoWindowData();
        // Only the name is set. The object is stored below as the marker's tag, so it stays
        // attached to this marker.
        info.setName(place);
        CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(MapDisplayActivity.this);
        // The adapter is installed before the marker is added and shown, so the first info window
        // already uses it.
        mMap.setInfoWindowAdapter(customInfoWindow);
        Marker m = mMap.addMarker(markerOptions);
        m.setTag(info);
        m.showInfoWindow();
        // moveCamera jumps straight to zoom 16 on the point. The following 2000 ms animation
        // targets the same zoom, so the view hardly changes.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currLoc, 16));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
    }

    @Override
    public boolean onOptionsItemSelected(@Nullable MenuItem item) {
        // The parameter may be null, so it is checked first. Home finishes with the back animation
        // and returns true, and other items fall through to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
