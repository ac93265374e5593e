// Stand-in for the Banner library (com.youth.banner): only what this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time, each put into its ImageView by the ImageLoader. With auto-play on,
 * it moves to the next image after the delay. A tap reports the shown position. Dots at the
 * bottom mark the current image.
 */
public class Banner extends FrameLayout {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ImageView> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pages.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Only the circle-indicator style exists here. */
    public void setBannerStyle(int bannerStyle) {
    }

    /**
     * In the library this and the other setters, and start(), return the Banner for chaining; in
     * this stub they return nothing.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    /**
     * The library applies the given page animation through its ViewPager, but this stub ignores
     * the argument, so pages switch with no animation.
     */
    public void setBannerAnimation(Transformer transformer) {
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** The dots are always centred at the bottom. */
    public void setIndicatorGravity(int gravity) {
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * The library pages through its images in a swipeable ViewPager, while this stub keeps one
     * ImageView per image and shows one at a time, so there is no swiping.
     */
    public void start() {
        removeCallbacks(next);
        removeAllViews();
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), page);
            }
        }
        show(0);
        if (autoPlay && pages.size() > 1) {
            postDelayed(next, delayTime);
        }
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (autoPlay && pages.size() > 1) {
            postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = 3 * getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f - (pages.size() - 1) * 2 * r, y = getHeight() - 3 * r;
        for (int i = 0; i < pages.size(); i++) {
            dotPaint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * 4 * r, y, r, dotPaint);
        }
    }
}
