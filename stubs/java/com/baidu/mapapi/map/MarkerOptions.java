// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType {
        drop, grow
    }

    LatLng position;
    Bundle extraInfo;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Ignored in this stub; the SDK animates the marker as it appears.
     */
    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
