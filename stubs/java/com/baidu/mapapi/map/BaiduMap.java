// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a MapView: its markers and the shown info window. Markers are placed by
 * latitude/longitude relative to the bounds of all markers (north up); a lone marker sits in the
 * middle.
 */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions o : options) {
            if (o instanceof MarkerOptions) {
                markers.add(new Marker((MarkerOptions) o));
            }
        }
        view.refresh();
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        view.refresh();
    }

    /** Markers are always fitted to the view, so there is nothing to move. */
    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        view.refresh();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.refresh();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /** What a tap on the marker does: hands it to the marker click listener. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Where position lies in a width x height view with the given margin. */
    PointF toScreen(LatLng position, int width, int height, float margin) {
        double minLat = position.latitude, maxLat = minLat, minLng = position.longitude, maxLng = minLng;
        for (Marker m : markers) {
            minLat = Math.min(minLat, m.getPosition().latitude);
            maxLat = Math.max(maxLat, m.getPosition().latitude);
            minLng = Math.min(minLng, m.getPosition().longitude);
            maxLng = Math.max(maxLng, m.getPosition().longitude);
        }
        float fx = maxLng > minLng ? (float) ((position.longitude - minLng) / (maxLng - minLng)) : 0.5f;
        float fy = maxLat > minLat ? (float) ((maxLat - position.latitude) / (maxLat - minLat)) : 0.5f;
        return new PointF(margin + fx * (width - 2 * margin), margin + fy * (height - 2 * margin));
    }
}
