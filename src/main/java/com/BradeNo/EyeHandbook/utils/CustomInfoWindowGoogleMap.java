package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.InfoWindowData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of a map marker: the place name from the marker's InfoWindowData tag, with the
 * marker's title and snippet below it, in the map's own window frame.
 */
public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public CustomInfoWindowGoogleMap(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
        TextView name = view.findViewById(R.id.name);
        TextView details = view.findViewById(R.id.details);
        InfoWindowData info = (InfoWindowData) marker.getTag();
        name.setText(info != null ? info.getName() : marker.getTitle());
        details.setText(marker.getTitle());
        return view;
    }
}
