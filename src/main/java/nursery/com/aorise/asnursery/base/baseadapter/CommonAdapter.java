package nursery.com.aorise.asnursery.base.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for ListView, GridView and Spinner rows built from one layout. It keeps the caller's
 * list, so changes to it show after notifyDataSetChanged(). The fields are private so they do
 * not hide the enclosing screen's members inside convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
