/*
 * Shows a list of education notices for the user stored in the "UserInfo" preferences; each row
 * has a title, a date, two counters and a progress bar. initData reads the token, county code and
 * user id, and passes the id to getSendInformList. getSendInformList fetches the notices off the
 * main thread and refills the shared list on the main thread, so the adapter redraws. Tapping a
 * row opens InformEDUDetailsActivity with the notice id. Each row's progress button opens
 * InformEduProgressActivity with the same id under a different extra key. The list field is shared
 * by the adapter, the network callback and the item click handler.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.EduInformModel;
import nursery.com.aorise.asnursery.network.entity.response.EduInformation;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EduMyInformActivity extends BBBaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.inform_listview_send)
    ListView informListviewSend;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;

    private String countyCode;
    private String token;

    private CommonAdapter<EduInformModel> adapter;
    /**
     * Rows shown by the adapter; onItemClick also looks them up here by position.
     */
    private ArrayList<EduInformModel> list;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edu_my_inform);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        list=new ArrayList<>();
        adapter = new CommonAdapter<EduInformModel>(this, R.layout.inform_list_item_send, list) {
            @Override
            protected void convert(ViewHolder viewHolder, final EduInformModel item, int position) {
                viewHolder.setText(R.id.txt_inform_send_title, item.getiTitle());

                String date;
                date = item.getCreateTime();
                // Keeps the text before the first space of the create time, so 'D T' shows 'D'. A
                // value without a space is shown whole. A null time throws inside the try and
                // leaves the date blank.
                try {
                    date = date.split(" ")[0];
                    viewHolder.setText(R.id.txt_inform_send_date,date);
                } catch (Exception e) {
                    viewHolder.setText(R.id.txt_inform_send_date,"");
                }

                //设置总公告数
                viewHolder.setText(R.id.txt_inform_send_total,String.valueOf(item.getTotle()));
                viewHolder.setText(R.id.txt_inform_send_isread,String.valueOf(item.getIsRead()));
                // The listener is set again on each bind, so a recycled row opens the progress
                // screen for the item it now shows.
                Button button= viewHolder.getView(R.id.txt_query_progress);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EduMyInformActivity.this, InformEduProgressActivity.class);
                        intent.putExtra("eduInformId",item.getId());
                        startActivity(intent);
                    }
                });

                ProgressBar progressBar = viewHolder.getView(R.id.fb_inform);
                // Only an exact 100 switches to the finished drawable.
                if (item.getPercent() == 100){
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.fb_ground_finish));
                }
                // Pattern '0' formats the percent as a whole-number string before parsing, so 66.7
                // becomes '67' and then 67. DecimalFormat rounds half-even, so 0.5 gives 0.
                DecimalFormat format = new DecimalFormat("0");
                int percent = Integer.parseInt(format.format(item.getPercent()));
                progressBar.setProgress(percent);
            }
        };
        informListviewSend.setAdapter(adapter);
        informListviewSend.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        countyCode = sharedPreferences.getString("countyCode", "");
        int id = sharedPreferences.getInt("id", 0);

        getSendInformList(id);
    }

    private void getSendInformList(int id) {
        // Sends the fixed strings "9999" and "1", the county code, the user id, an empty string
        // and the token. The call runs on the io scheduler and results arrive on the main thread,
        // because onNext touches views.
        ApiService.Utils.getAidService()
                .getEduInformList(String.valueOf(9999),String.valueOf(1),countyCode,id,"",token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<EduInformation>>(this) {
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
                    }

                    @Override
                    public void onNext(Result<EduInformation> result) {
                        super.onNext(result);
                        // Only code 0 replaces the rows; any other code leaves the current list as
                        // it is.
                        if (result.getCode() == 0) {
                            list.clear();
                            list.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            informListviewSend.setSelection(0);//滚动到首行
                        }
                    }
                });
    }

    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes list directly, since no header views are added here. The id goes out
        // under the key "id", which InformEDUDetailsActivity reads with getIntExtra.
        Integer id = list.get(i).getId();
        Intent intent = new Intent(this, InformEDUDetailsActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
