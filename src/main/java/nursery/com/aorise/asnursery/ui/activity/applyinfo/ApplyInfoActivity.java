/*
 * Shows a paged, pull-to-refresh list of sign-up entries fetched from the server, lets the user
 * phone an entry's contact, and opens a detail screen for a tapped row. initData reads the lessee
 * database name and token from the UserInfo preferences and fetches page 1. refresh clears the
 * list and fetches page 1 again. loadMore advances pageIndex and fetches while it stays within
 * totalPage. Successful responses append to list, which the adapter renders, so list, pageIndex
 * and totalPage are shared by the request callbacks and the refresh handlers. Calling goes through
 * a runtime permission check whose result callback retries the same number.
 */
package nursery.com.aorise.asnursery.ui.activity.applyinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.ApplyInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyInfoActivity extends BBBaseActivity implements BaseRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    /**
     * convert reads rows from list directly, so each change to list is followed by
     * notifyDataSetChanged.
     */
    private CommonAdapter<ApplyInfo.ListBean> adapter;
    /**
     * One-based page number sent with each request; a failed page past the first rolls it back so
     * the next loadMore asks for that page again.
     */
    private int pageIndex = 1;
    /**
     * Page size sent as the first request argument, so each page holds up to 20 rows.
     */
    private int pageNum = 20;
    /** The latest page request, dropped by refresh. */
    private Subscription signUpList;
    /**
     * Rows loaded so far across all pages, in arrival order; only refresh clears it.
     */
    private ArrayList<ApplyInfo.ListBean> list;
    /**
     * Read from the UserInfo preferences in initData (empty string if absent) and sent unchanged
     * with every page request, as is token.
     */
    private String nLesseeDb;
    private String token;
    /**
     * Page count from the last successful response; it stays 0 until then, so a loadMore before
     * the first page arrives sends nothing (pageIndex 2 > 0).
     */
    private int totalPage = 0;
    @BindView(R.id.apply_listview)
    ListView applyListview;
    /**
     * Number from the last tapped call icon, kept in a field so onRequestPermissionsResult can
     * dial it after the permission dialog closes.
     */
    private String nPhone;
    /**
     * Ties the CALL_PHONE permission request to its result callback.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    protected void initView() {
        // The layout must be set before binding, because binding looks the views up in it.
        setContentView(R.layout.activity_apply_info);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        list = new ArrayList<>();
        pulltorefresh.setRefreshListener(this);
        adapter = new CommonAdapter<ApplyInfo.ListBean>(this, R.layout.applyinfo_item, list) {
            @Override
            protected void convert(ViewHolder holder, ApplyInfo.ListBean item, int position) {
                final ApplyInfo.ListBean listBean = list.get(position);
                holder.setText(R.id.txt_parent_name, listBean.getParentName());
                holder.setText(R.id.txt_name, listBean.getStudentName());
                holder.setText(R.id.txt_age, String.valueOf(listBean.getAge()));
                // Drops everything from the last colon on, e.g. "10:30:00" becomes "10:30"; with
                // no colon, substring(0, -1) throws, as does a null time, and both leave the field
                // empty.
                String createTime = listBean.getCreateTime();
                try {
                    holder.setText(R.id.textView22, createTime.substring(0,createTime.lastIndexOf(":")));
                }catch (Exception e)
                {
                    holder.setText(R.id.textView22,"");
                }
                ImageView mtag = holder.getView(R.id.imageView22);
                // Status values 1 to 5 each choose their own tag image; any other value sets no
                // image.
                if (listBean.getStatus() == 1) {
                    mtag.setImageResource(R.drawable.xinbaoming);
                } else if (listBean.getStatus() == 2) {
                    mtag.setImageResource(R.drawable.weibotong);
                } else if (listBean.getStatus() == 3) {
                    mtag.setImageResource(R.drawable.youyixiang);
                } else if (listBean.getStatus() == 4) {
                    mtag.setImageResource(R.drawable.yiqueding);
                } else if (listBean.getStatus() == 5) {
                    mtag.setImageResource(R.drawable.daigenjin);
                }
                ImageView call = holder.getView(R.id.imageView23);
                // The listener captures this row's entry, so each icon dials the phone of its own
                // row.
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before dialling so that a later permission grant redials the same
                        // number.
                        nPhone = listBean.getPhone();
                        call("tel:" + nPhone);
                    }
                });
            }
        };
        applyListview.setAdapter(adapter);
        applyListview.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        SharedPreferences mySharedPreferences = getSharedPreferences("UserInfo",
                Activity.MODE_PRIVATE);
        nLesseeDb = mySharedPreferences.getString("nLesseeDb", "");
        token = mySharedPreferences.getString("token", "");
        // The credentials are read first because the request sends them.
        getSignUpList();
    }

    @Override
    protected void initEvent() {


    }

    /**
     * Requests page pageIndex of size pageNum on the io scheduler and handles the reply on the
     * main thread, so list and adapter are only touched there. The subscription is kept in
     * signUpList.
     */
    private void getSignUpList() {
        signUpList = ApiService.Utils.getAidService().
                getSignUpList(String.valueOf(pageNum), String.valueOf(pageIndex), nLesseeDb, token).
                subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Result<ApplyInfo>>(this) {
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
                // Undoes loadMore's increment so the failed page is asked for again next time;
                // page 1 is never lowered.
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onNext(Result<ApplyInfo> applyInfoResult) {
                super.onNext(applyInfoResult);
                // Code 0 means success: rows are appended, not replaced, and totalPage comes from
                // the same response.
                if (applyInfoResult.getCode() == 0) {
                    list.addAll(applyInfoResult.getData().getList());
                    adapter.notifyDataSetChanged();
                    totalPage = applyInfoResult.getData().getTotalPage();
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (signUpList != null) {
            signUpList.unsubscribe();
        }
        // Resetting to page 1 and clearing before the fetch makes the new first page replace the
        // old rows instead of following them.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getSignUpList();
        // Ends the refresh animation at once; the request keeps running after it.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Incremented before the check: with totalPage 3 and pageIndex 3 it becomes 4, which
        // exceeds 3, so a toast is shown instead of a request.
        pageIndex++;
        if (pageIndex <= totalPage)
            getSignUpList();
        else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        // Stops the load-more animation whether or not a request was sent.
        pulltorefresh.finishLoadMore();
    }

    /**
     * Returns true only when the permission is already granted; otherwise it opens the system
     * request dialog and returns false, and the answer comes to onRequestPermissionsResult with
     * the given requestCode.
     */
    public boolean checkReadPermission(@NonNull String permission, int requestCode) {
        boolean flag = true;
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty result array counts as a denial; the platform delivers one when the request
            // is interrupted.
            if ((grantResults.length == 0 || grantResults[0] != (PackageManager.PERMISSION_GRANTED))) {
                Toast.makeText(this,"请允许拨号权限后再试",Toast.LENGTH_SHORT).show();
            } else {
                // Retries with the stored nPhone, since the original call argument is no longer at
                // hand.
                call("tel:" + nPhone);
            }
        }
    }

    public void call(String phone) {
        // Runtime permissions start at API 23; below that, a permission granted at install is
        // enough, so the call starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                // ACTION_CALL places the call without going through the dialer.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
            }
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the entry's id is passed; the detail screen fetches the rest itself.
        Intent intent = new Intent(this,ApplyInfoDetailsActivity.class);
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);

    }
}
