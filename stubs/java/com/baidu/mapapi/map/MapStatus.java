// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** The stand-in always fits all markers to the view, so a status centres nothing. */
public class MapStatus {

    public static class Builder {
        public Builder target(LatLng target) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
