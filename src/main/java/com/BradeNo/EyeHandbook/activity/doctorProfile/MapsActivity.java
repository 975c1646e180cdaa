/*
 * Keeps the chosen point in lat and lang: they start from the intent, a map tap overwrites them
 * and moves the marker, and Done sends them back. The text view echoes the point from onCreate on,
 * before the map is ready. Only Done sets a result; the up arrow finishes without one.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map point picker: starts at the "LAT"/"LANG" extras, a tap on the map moves the point, Done
 * returns RESULT_OK with the point as double extras "LAT" and "LANG".
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    private double lat, lang;
    private TextView textViewLatLng;
    private Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Location");

        // Missing extras read as 0, so a new pick starts at 0,0.
        lat = getIntent().getDoubleExtra("LAT", 0);
        lang = getIntent().getDoubleExtra("LANG", 0);
        textViewLatLng = findViewById(R.id.textViewLatLng);
        showPoint();
        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void showPoint() {
        // Plain double concatenation with no rounding, e.g. "0.0,0.0" at start or "12.5,-3.25"
        // after a tap.
        textViewLatLng.setText(lat + "," + lang);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        LatLng start = new LatLng(lat, lang);
        marker = googleMap.addMarker(new MarkerOptions().position(start));
        // The camera only moves, at zoom 14, when a point was passed in; at exactly 0,0 the map
        // keeps its default view, though the marker still sits there.
        if (lat != 0 || lang != 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 14));
        }
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng latLng) {
                lat = latLng.latitude;
                lang = latLng.longitude;
                // The tap still updates the point and the text even if no marker was created.
                if (marker != null) {
                    marker.setPosition(latLng);
                }
                showPoint();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonDone) {
            Intent data = new Intent();
            // The result uses the same keys and double type as the input extras, so the caller can
            // pass a saved point straight back in.
            data.putExtra("LAT", lat);
            data.putExtra("LANG", lang);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the up arrow sets no result, so the caller receives RESULT_CANCELED and
            // no extras.
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
