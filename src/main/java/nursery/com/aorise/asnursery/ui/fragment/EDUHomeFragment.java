/*
 * Shows a menu of five tappable layouts, each opening a different activity. onCreateView inflates
 * the layout and binds the views through ButterKnife, keeping the returned Unbinder. onDestroyView
 * later uses it to release the bindings. Every tap reaches onViewClicked, which picks the target
 * activity from the id of the tapped view.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.nurserydistribution.NurseryDistributionActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryActivity;
import nursery.com.aorise.asnursery.ui.activity.nurserystatistics.NurseryStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusAllDetailsActivity;

public class EDUHomeFragment extends Fragment {


    @BindView(R.id.edu_one)
    LinearLayout eduOne;
    @BindView(R.id.edu_two)
    LinearLayout eduTwo;
    @BindView(R.id.edu_three)
    LinearLayout eduThree;
    @BindView(R.id.edu_five)
    LinearLayout eduFive;
    @BindView(R.id.edu_six)
    LinearLayout eduSix;


    /**
     * Set in onCreateView and used in onDestroyView, so it is non-null only while a view exists;
     * unbinding twice throws.
     */
    Unbinder unbinder;

    public EDUHomeFragment() {
        // Required empty public constructor
    }

    public static EDUHomeFragment newInstance() {
        EDUHomeFragment fragment = new EDUHomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_eduhome, container, false);
        // Binding here, after inflation, fills the five layout fields and attaches the click
        // listeners that call onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and click listeners once the view is gone, so the fragment no
        // longer holds the destroyed hierarchy.
        unbinder.unbind();

    }


    /**
     * One handler serves all five ids; the binding class attaches a listener to each view that
     * forwards the tapped view here.
     */
    @OnClick({R.id.edu_one, R.id.edu_two, R.id.edu_three, R.id.edu_five, R.id.edu_six})
    public void onViewClicked(View view) {
        // Each case starts exactly one activity with a plain intent and no extras; an id not
        // listed falls through and does nothing.
        switch (view.getId()) {
            case R.id.edu_one:
                Intent intentOne = new Intent(getActivity(), NurseryQueryActivity.class);
                startActivity(intentOne);
                break;
            case R.id.edu_two:
                Intent intentTwo = new Intent(getActivity(), NurseryStatisticsActivity.class);
                startActivity(intentTwo);
                break;
            case R.id.edu_three:
                Intent intentThree = new Intent(getActivity(), NurseryDistributionActivity.class);
                startActivity(intentThree);
                break;
            case R.id.edu_five:
                Intent intentFive = new Intent(getActivity(), SchoolBusAllDetailsActivity.class);
                startActivity(intentFive);
                break;
            case R.id.edu_six:
                Intent intentSix = new Intent(getActivity(), SchoolBusActivity.class);
                startActivity(intentSix);
                break;
        }
    }
}
