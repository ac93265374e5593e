/*
 * Shows a paged contact list for one class, whose id and name come in the intent extras, and dials
 * a contact when the number is tapped. initView reads the extras and shows the class name;
 * initData builds the list, adapter and refresh listener from stored credentials; initEvent loads
 * the first page. getLeaderContacts asks for pageNum rows of page pageIndex and appends them. The
 * pull-to-refresh view's refresh and loadMore reset or advance pageIndex before calling it again,
 * and contactList holds the latest subscription. Calls follow the same path as the other contact
 * screen: call, then checkReadPermission, then onRequestPermissionsResult.
 */
package nursery.com.aorise.asnursery.ui.activity.contacts;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import nursery.com.aorise.asnursery.network.entity.response.LeaderDetailContactsModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeaderContactDetailActivity extends BBBaseActivity implements BaseRefreshListener{

    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.class_contacts_listview)
    ListView classContactsListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    private CommonAdapter<LeaderDetailContactsModel.ListBean> adapter;
    private String token;
    private String nLesseeDb;
    /**
     * Class id from the "id" extra, 0 when the extra is absent; sent with each page request.
     */
    private int id;
    /**
     * Number from the last tapped row, reused when the permission result comes back.
     */
    private String telPhone;

    /**
     * pageIndex is 1-based; pageNum is the page size sent with each request, 20 rows.
     */
    private int pageIndex = 1;
    private int pageNum = 20;
    /** The latest page request, dropped by refresh. */
    private Subscription contactList;

    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Shared with the adapter; it grows one page at a time and is cleared only in refresh.
     */
    private ArrayList<LeaderDetailContactsModel.ListBean> list;

    @BindView(R.id.txt_class_name)
    TextView txtClassName;
    /**
     * Set from each successful response and 0 before the first page arrives, so an early loadMore
     * moves pageIndex to 2, which is above 0, and only shows the end toast.
     */
    private int totalPage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_leader_contact_detail);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        String className = getIntent().getStringExtra("className");
        txtClassName.setText(className);
    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        nLesseeDb = sharedPreferences.getString("nLesseeDb", "");
        token = sharedPreferences.getString("token", "");

        list = new ArrayList<>();

        // Each row shows the relation followed by the name in brackets, and its listener captures
        // its own item so the tapped row's phone is dialed.
        adapter = new CommonAdapter<LeaderDetailContactsModel.ListBean>(this,R.layout.contacts_listview_item,list) {
            @Override
            protected void convert(ViewHolder holder, final LeaderDetailContactsModel.ListBean item, int position) {
                holder.setText(R.id.txt_name,item.getRelation()+"("+item.getName()+")");
                TextView textView = (TextView) holder.getView(R.id.txt_phonenum);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        telPhone = item.getPhone();
                        call("tel:" + telPhone);
                    }
                });
            }
        };
        classContactsListview.setAdapter(adapter);
        pulltorefresh.setRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        getLeaderContacts();
    }

    private void getLeaderContacts() {
        // Arguments are page size, page index, class id, tenant database and token, all as
        // strings; the subscription is stored so refresh can cancel it.
        contactList = ApiService.Utils.getAidService().getLeaderContacts(String.valueOf(pageNum),String.valueOf(pageIndex),String.valueOf(id),nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<LeaderDetailContactsModel>>(this) {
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
                        // A failed load rolls pageIndex back so the next loadMore asks for the
                        // same page again, and page 1 is never decremented: loadMore 2 to 3, an
                        // error gives 2, and the next loadMore asks for 3 again.
                        if (pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onNext(Result<LeaderDetailContactsModel> leaderDetailContactsModelResult) {
                        super.onNext(leaderDetailContactsModelResult);
                        // On code 0 the page's rows are appended and totalPage is updated from the
                        // response. Any other code rolls pageIndex back as onError does and shows
                        // the server message.
                        if (leaderDetailContactsModelResult.getCode() == 0) {
                            list.addAll(leaderDetailContactsModelResult.getData().getList());
                            list.size();
                            adapter.notifyDataSetChanged();
                            totalPage = leaderDetailContactsModelResult.getData().getTotalPage();
                        }else{
                            if (pageIndex > 1) pageIndex--;
                            showToast(leaderDetailContactsModelResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped, so it can't land in the cleared list.
        if (contactList != null) {
            contactList.unsubscribe();
        }
        // Resetting to page 1 and clearing the list before the new request lets the fresh first
        // page replace the old rows instead of following them.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getLeaderContacts();
        // The refresh indicator stops as soon as the request is sent; the rows appear later, when
        // onNext runs.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // pageIndex is advanced before the check: with totalPage 3 and pageIndex 3, it becomes 4,
        // which is above 3, so only the toast is shown and no request is sent.
        pageIndex++;
        if (pageIndex <= totalPage) {
            getLeaderContacts();
        } else {
            Toast.makeText(this, "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }

    /**
     * Returns true only when the permission is already held; otherwise it starts an asynchronous
     * request and returns false, and the result arrives in onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        int ret = ContextCompat.checkSelfPermission(this, permission);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Dials the saved telPhone only when the first result is a grant.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty grantResults, as when the dialog is interrupted, counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call("tel:" + telPhone);
            }
        }
    }

    /**
     * Expects a full tel: URI; ACTION_CALL places the call directly, so on API 23 and above it
     * waits on the CALL_PHONE check.
     */
    public void call(String string) {

        if (Build.VERSION.SDK_INT >= 23) {
            boolean call = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION);
            if (call) {
                //has permission, do operation directly
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(string)));
            }
        } else {
            //system less than 6.0 ,do operation directly
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(string)));
        }
    }

    /**
     * The back row closes this screen.
     */
    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
