package nursery.com.aorise.asnursery.base.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter for rows built from one layout. It keeps the caller's list. The fields are
 * private so they do not hide the enclosing screen's members inside convert().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Scroll state is not tracked: rows are always bound as not scrolling.
        convert(holder, mDatas.get(position), position, false);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);
}
