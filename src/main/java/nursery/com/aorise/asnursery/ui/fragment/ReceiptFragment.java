/*
 * Shows a paged list of progress rows for one notice and lets the user phone the person on a row.
 * The notice id comes from the host activity's "eduInformId" extra. onCreateView builds the
 * adapter and starts the first page load, and refresh and loadMore reload or extend list, sharing
 * pageIndex and totalPage with the reply callbacks. A call tap records the number in nPhone and
 * dials through call, which on API 23 and above may first ask for CALL_PHONE;
 * onRequestPermissionsResult then dials nPhone.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.ProgressModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReceiptFragment extends Fragment implements BaseRefreshListener {


    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /** The latest page request, dropped by refresh. */
    private Subscription progressList;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.inform_listview_unreceipt)
    ListView informListviewUnreceipt;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * 0 when the activity's intent lacks the extra; it is sent unchanged with every page request.
     */
    private int eduInformId;
    private ArrayList<ProgressModel.ListBean> list;
    private String token;
    private CommonAdapter<ProgressModel.ListBean> commonAdapter;
    private int pageIndex = 1, pageNum = 20, totalPage = 0;
    /**
     * Number of the last tapped row, kept in a field because a permission request ends the call
     * attempt and the result callback must dial it later.
     */
    private String nPhone;
    /**
     * Tags the CALL_PHONE request so onRequestPermissionsResult can pick out its own answer.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_receipt, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read from the activity's intent, so every instance of this fragment in that activity
        // shows the same notice.
        eduInformId = getActivity().getIntent().getIntExtra("eduInformId", 0);
        list = new ArrayList<>();
        SharedPreferences pref = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = pref.getString("token", "");

        commonAdapter = new CommonAdapter<ProgressModel.ListBean>
                (getContext(), R.layout.listview_item_inform_progress, list) {
            @Override
            protected void convert(ViewHolder holder, final ProgressModel.ListBean t, int position) {
                holder.setText(R.id.textView11, t.getNName());
                holder.setText(R.id.textView12, "负责人：" + t.getNLeader());
                holder.setText(R.id.textView14, t.getNPhone());
                holder.setText(R.id.textView17, "未转发");
                holder.setTextColor(R.id.textView17, Color.parseColor("#3b5999"));
                // The listener is set on every bind because rows are recycled; without this, a
                // reused row would dial the number of the item it showed before.
                ImageView imgCall = (ImageView) holder.getView(R.id.imageView14);
                imgCall.setVisibility(View.VISIBLE);
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nPhone = t.getNPhone();
                        call("tel:" + nPhone);
                    }
                });
            }
        };
        informListviewUnreceipt.setAdapter(commonAdapter);
        pulltorefresh.setRefreshListener(this);
        // The first page is requested as soon as the view exists; nothing reloads it on resume.
        initViews();
        return view;
    }

    private void initViews() {
        getEduInformProgress();
    }


    private void getEduInformProgress() {
        // Each call stores its subscription in progressList, replacing the one before, so refresh
        // can reach only the latest request.
        subscriptions.add(progressList = ApiService.Utils.getAidService().getEduInformProgress(
                String.valueOf(pageNum),
                String.valueOf(pageIndex),
                eduInformId,
                2,
                token
        ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ProgressModel>>(getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the page raised by loadMore so the next load-more asks for it
                        // again; a failed page 3 leaves pageIndex at 2.
                        if (pageIndex > 1) pageIndex--;

                    }

                    @Override
                    public void onNext(Result<ProgressModel> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            List<ProgressModel.ListBean> temp = result.getData().getList();
                            // list and totalPage change only when the page has rows; an empty page
                            // shows the no-data text and leaves earlier rows in place.
                            if (temp.size() > 0) {
                                txtNoData.setVisibility(View.GONE);
                                list.addAll(temp);
                                totalPage = result.getData().getTotalPage();
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero code is handled like an error for paging and also shows
                            // the no-data text.
                            if (pageIndex > 1) pageIndex--;
                            txtNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing first means no reply touches txtNoData after unbind nulls it; clear keeps
        // the final composite usable if the view is created again.
        subscriptions.clear();
        unbinder.unbind();
    }


    /**
     * Returns true only when the permission is already granted. Otherwise it asks through this
     * fragment with requestCode and returns false, and the answer arrives later in a result
     * callback.
     */
    public boolean checkReadPermission(String op, int requestCode) {
        boolean pass = true;
        if (ContextCompat.checkSelfPermission(getActivity(), op) != PackageManager.PERMISSION_GRANTED) {
            // Asking through the fragment rather than the activity sends the answer to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(new String[]{op},
                    requestCode);
            pass = false;
        }
        return pass;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty grantResults, which Android gives when the request is interrupted, counts
            // as a refusal.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call("tel:" + nPhone);
            } else {
                Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 使用系统拨号器
     */

    public void call(String phone) {
        // Below API 23, CALL_PHONE is granted at install time, so the call starts without a check.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean result = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION);
            if (result) {
                // ACTION_CALL starts the call at once, without showing the dialer first.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
            startActivity(intent);
        }
    }


    @Override
    public void refresh() {
        // Restarts from page 1, without the page still on its way. finishRefresh runs before the
        // reply arrives.
        subscriptions.remove(progressList);
        pageIndex = 1;
        list.clear();
        commonAdapter.notifyDataSetChanged();
        getEduInformProgress();
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // pageIndex is raised before the check: with totalPage 2 and pageIndex 2 it becomes 3 and
        // only the toast shows. Unlike refresh, this does not cancel a request still on its way.
        pageIndex++;
        if (pageIndex <= totalPage) {
            getEduInformProgress();
        } else {
            Toast.makeText(getActivity(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }
}
