// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/** A marker on the map, made from its MarkerOptions. */
public class Marker {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }

    public LatLng getPosition() {
        return options.position;
    }

    BitmapDescriptor getIcon() {
        return options.icon;
    }
}
