/*
 * Shows one location on a Google map with a custom marker. onCreate inflates the layout, requests
 * the map fragment's GoogleMap asynchronously and makes the title image close the activity.
 * onMapReady then reads the coordinates from the intent, centres the camera there, adds a flat
 * rotated marker and animates to a rotated view.
 */
package org.sydetix.dao.dialogs.location;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.sydetix.R;

public class GoogleMarkerActivity extends Activity implements OnMapReadyCallback {

    /**
     * Filled only in onMapReady from the intent extras, not in onCreate.
     */
    private double latitude;
    private double longtitude;
    ImageView left_title_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_marker);

        // The cast assumes fragment_map in the layout is a MapFragment; onMapReady is called back
        // on the main thread once the map is ready.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.fragment_map);
        mapFragment.getMapAsync(this);

        left_title_image = (ImageView) findViewById(R.id.left_title_image);
        left_title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Missing "lat" or "lon" extras default to 0.0, so the map then centres at latitude 0,
        // longitude 0.
        latitude = getIntent().getDoubleExtra("lat", 0.0);
        longtitude = getIntent().getDoubleExtra("lon", 0.0);

        //屏幕中心
        LatLng center = new LatLng(latitude, longtitude);

        //移动至屏幕中心点
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 13));

        //添加地标
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_yourself_lication))
                .position(center)
                .flat(true)//设置marker是否是平的
                .rotation(245)
        );
        // Zoom 13 matches the initial move, so this two-second animation changes only the bearing
        // and turns the map to 90 degrees.
        CameraPosition cameraPosition = CameraPosition.builder().target(center).zoom(13).bearing(90).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
    }
}
