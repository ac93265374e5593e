package nursery.com.aorise.asnursery.base.recyclerview;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid for a RecyclerView that sits inside a scrolling page: it does not scroll itself,
 * so a wrap_content RecyclerView is measured with all its rows and the page does the scrolling.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
