package org.sydetix.dao.dialogs.location.service;

import android.content.Context;

/**
 * Holder of the map SDK's location client. No map SDK is available, so no client is made and no
 * location is requested.
 */
public class LocationService {
    private final Context mContext;

    public LocationService(Context context) {
        mContext = context;
    }
}
