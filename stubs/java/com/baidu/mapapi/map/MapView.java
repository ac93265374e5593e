// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows the map's markers as small numbered dots (with their icon above) on a plain background,
 * and the info window as an image over its position. Tapping near a dot clicks that marker.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private ImageView infoView;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(236, 240, 230));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, as is onPause below; the SDK's MapView resumes and pauses its map
     * rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Clearing the markers is all this stub does; the SDK releases the map's resources here.
     */
    public void onDestroy() {
        map.clear();
    }

    // Called by the map when its markers or info window change.
    void refresh() {
        final InfoWindow window = map.infoWindow;
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (window != null) {
            infoView = new ImageView(getContext());
            infoView.setImageBitmap(window.bitmap.getBitmap(getContext()));
            infoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window.listener != null) {
                        window.listener.onInfoWindowClick();
                    }
                }
            });
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
    }

    private PointF point(Marker marker) {
        return map.toScreen(marker.getPosition(), getWidth(), getHeight(), 32 * dp);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null) {
            PointF p = map.toScreen(window.position, getWidth(), getHeight(), 32 * dp);
            int x = (int) clamp(p.x - infoView.getMeasuredWidth() / 2f, getWidth() - infoView.getMeasuredWidth());
            int y = (int) clamp(p.y - 6 * dp - window.yOffset - infoView.getMeasuredHeight(), getHeight() - infoView.getMeasuredHeight());
            infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
        }
    }

    // Keeps an image of the given room inside the view when it fits.
    private static float clamp(float v, float max) {
        return Math.max(0, Math.min(v, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Marker> markers = map.getMarkers();
        for (int i = 0; i < markers.size(); i++) {
            PointF p = point(markers.get(i));
            Bitmap icon = markers.get(i).getIcon() == null ? null : markers.get(i).getIcon().getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, clamp(p.x - icon.getWidth() / 2f, getWidth() - icon.getWidth()),
                        clamp(p.y - 6 * dp - icon.getHeight(), getHeight() - icon.getHeight()), null);
            }
            paint.setColor(Color.rgb(230, 60, 60));
            canvas.drawCircle(p.x, p.y, 5 * dp, paint);
        }
    }

    /**
     * Only a lifted finger near a marker does anything here; unlike the SDK's map, there is no
     * panning, pinch zoom or rotation, and every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        Marker nearest = null;
        float best = 24 * dp;
        for (Marker m : map.getMarkers()) {
            PointF p = point(m);
            float d = (float) Math.hypot(p.x - event.getX(), p.y - event.getY());
            if (d <= best) {
                best = d;
                nearest = m;
            }
        }
        if (nearest != null) {
            map.performMarkerClick(nearest);
        }
        return true;
    }
}
