/*
 * Shows twenty numbered labels, built in a loop when the view is created, in a
 * ListViewForScrollView, with no network request or refresh.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;

/**
 * A simple {@link Fragment} subclass.
 */
public class HotFragment extends Fragment {
    @BindView(R.id.listview_hot)
    ListViewForScrollView listviewHot;
    Unbinder unbinder;

    public HotFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        final ArrayList<String> strings = new ArrayList<>();
        // Labels use i from 0 to 19, so the first row carries 0 and the last 19.
        for (int i = 0; i < 20; i++) {
            strings.add("第" + i + "个");
        }
        CommonAdapter adapter = new CommonAdapter<String>(getContext(), R.layout.collection_list_item, strings) {

            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // Takes the text from strings by position rather than from item, so the row
                // follows the local list.
                holder.setText(R.id.my_collection_title, strings.get(position));

            }
        };
        listviewHot.setAdapter(adapter);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, listviewHot stays null until the next onCreateView binds it again.
        unbinder.unbind();
    }
}
