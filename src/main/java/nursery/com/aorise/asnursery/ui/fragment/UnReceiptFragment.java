/*
 * Lists the recipients of one notice who have not received it, 20 per page, each row with a button
 * to phone that recipient. The notice id comes from the host activity's intent extra "eduInformId"
 * and the token from the "UserInfo" preferences. The first page loads in onCreateView; pull to
 * refresh reloads from page 1, and loadMore fetches the next page up to totalPage. On API 23 and
 * above, dialling goes through a CALL_PHONE permission check, and once permission is granted the
 * callback dials the number saved in nPhone.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.Manifest;
import android.content.Intent;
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

/**
 * @Desc: 未送达
 */
public class UnReceiptFragment extends Fragment implements BaseRefreshListener {
    @BindView(R.id.inform_listview_unreceipt)
    ListView informListviewUnreceipt;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    Unbinder unbinder;
    /**
     * One-based page to request next; a failed request steps it back unless it is 1.
     */
    private int pageIndex = 1;
    private int pageNum = 20;
    /**
     * Page count from the last non-empty successful page; while it is 0, loadMore shows only the
     * "all loaded" toast.
     */
    private int totalPage = 0;
    private ArrayList<ProgressModel.ListBean> list;
    private String token;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * Read once from the host activity's intent; it is 0 when the extra is missing.
     */
    private int eduInformId;
    //拨打电话权限requestcode
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Holds the last tapped number so the permission callback can dial it once access is granted.
     */
    private String nPhone;
    private CommonAdapter<ProgressModel.ListBean> commonAdapter;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_un_receipt,container,false);
        unbinder=ButterKnife.bind(this,view);
        Intent intent = getActivity().getIntent();
        eduInformId = intent.getIntExtra("eduInformId",0);
        list = new ArrayList<>();
        token = getActivity().getSharedPreferences("UserInfo", 0).getString("token","");
        // Every row gets the same fixed status label in the colour #f9671e, and its phone icon is
        // made visible on every bind.
        commonAdapter = new CommonAdapter<ProgressModel.ListBean>(getContext(), R.layout.listview_item_inform_progress, list) {
            @Override
            protected void convert(ViewHolder holder, final ProgressModel.ListBean listBean, int position) {
                holder.setText(R.id.textView11, listBean.getNName());
                holder.setText(R.id.textView12, "负责人：" + listBean.getNLeader());
                holder.setText(R.id.textView14, listBean.getNPhone());
                holder.setText(R.id.textView17, "未接收");
                holder.setTextColor(R.id.textView17, Color.parseColor("#f9671e"));
                ImageView imageView= (ImageView) holder.getView(R.id.imageView14);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is saved before calling, because call may only ask for
                        // permission and return without dialling.
                        UnReceiptFragment.this.nPhone = listBean.getNPhone();
                        UnReceiptFragment.this.call("tel:"+UnReceiptFragment.this.nPhone);
                    }
                });
            }
        };
        informListviewUnreceipt.setAdapter(commonAdapter);
        pulltorefresh.setRefreshListener(this);
        initViews();
        return view;
    }

    private void initViews() {
        getEduInformProgress();
    }

    private void getEduInformProgress() {
        // Unlike refresh, this does not cancel an earlier request; the field simply takes the new
        // subscription.
        subscription = ApiService.Utils.getAidService().getEduInformProgress(String.valueOf(pageNum),String.valueOf(pageIndex),eduInformId,1, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<ProgressModel>>(getContext()){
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
                        // Stepping back lets the next loadMore retry the same page.
                        if (UnReceiptFragment.this.pageIndex > 1) {
                            UnReceiptFragment.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(Result<ProgressModel> progressModelResult) {
                        super.onNext(progressModelResult);
                        if (progressModelResult.getCode()==0){
                            List<ProgressModel.ListBean> listBeanList = progressModelResult.getData().getList();
                            // An empty page shows the no-data text and leaves totalPage and the
                            // rows as they were. A page with rows hides that text again.
                            if (listBeanList.size() > 0) {
                                UnReceiptFragment.this.txtNoData.setVisibility(View.GONE);
                                UnReceiptFragment.this.list.addAll(listBeanList);
                                UnReceiptFragment.this.totalPage=progressModelResult.getData().getTotalPage();
                                UnReceiptFragment.this.commonAdapter.notifyDataSetChanged();
                            } else {
                                UnReceiptFragment.this.txtNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            UnReceiptFragment.this.txtNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so no result arrives after the views are unbound.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }
    /**
     * Returns true when the permission is already granted. Otherwise it starts a request whose
     * result arrives in onRequestPermissionsResult with this request code, and returns false.
     */
    public boolean checkReadPermission(String permission, int requestCode){
        boolean flag = true;
        if(ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED){
            //没有该权限，去申请，回调时为requestCode
            requestPermissions(new String[]{permission}, requestCode);
            flag = false;
        }
        return  flag;
    }

    /**
     * 申请权限回调结果
     * @param requestCode    请求码
     * @param permissions    权限
     * @param grantResults    结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call permission code is handled; results for any other code are ignored.
        switch (requestCode){
            case REQUEST_CALL_PERMISSION:
                //拨打电话
                if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }else{
                    call("tel:"+nPhone);
                }
                break;
        }
    }
    /**
     * 拨打电话
     * @param uri    号码
     */
    public void call(String uri){
        // Runtime permissions apply from API 23. Below that, the permission is granted at install
        // time, so dialling starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
            }
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
        }
    }

    @Override
    public void refresh() {
        // The page still on its way is dropped and the list cleared before the request, so page 1
        // replaces the old rows rather than extending them.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        pageIndex=1;
        list.clear();
        commonAdapter.notifyDataSetChanged();
        getEduInformProgress();
        // The spinner is stopped as soon as the request is sent, before page 1 comes back.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // With totalPage 2 and page 2 shown, pageIndex becomes 3, which is greater than 2, so only
        // the toast appears and no request is sent.
        pageIndex++;
        if (pageIndex<=totalPage){
            getEduInformProgress();
        }else {
            Toast.makeText(getActivity(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }
}
