/*
 * Lists medication reminders for the signed-in user and lets a user mark one as confirmed. The
 * user type from the "UserInfo" preferences decides the request: type 1 queries by the user's own
 * id, and type 2 queries by child and class. Any other type sends nothing. Both list requests
 * replace the shared data list and refresh the adapter. Pull-to-refresh and load-more reissue the
 * same request with a different size. A tap on an unconfirmed row's state icon calls ChangeState,
 * which marks that row locally once the server accepts the change.
 */
package nursery.com.aorise.asnursery.ui.activity.medicationremind;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicationRemindRecordActivity extends BBBaseActivity implements BaseRefreshListener {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    /**
     * Counts how many pages have been shown; the request size is pageNum times pageIndex, so it
     * grows by 20 for each load-more.
     */
    private int pageIndex = 1;
    private int pageNum = 20;
    private CommonAdapter<MedicationRemindRecordInfo.ListBean> adapter;
    private SharedPreferences sp;
    private int sysId;
    private int userType;
    /**
     * The adapter holds this list directly, so the request callbacks clear and refill it in place
     * rather than replacing it.
     */
    private List<MedicationRemindRecordInfo.ListBean> data = new ArrayList<>();
    private String token;
    private int stuId;
    private int classId;
    private String nLesseDb;
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_medication_remind_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        // Built before token, sysId and nLesseDb are read below; convert and the click listener
        // read those fields only when a row is drawn or tapped, by which time they are loaded.
        adapter = new CommonAdapter<MedicationRemindRecordInfo.ListBean>(this,
                R.layout.activity_medication_remind_record_item, data) {
            @Override
            protected void convert(ViewHolder holder, final MedicationRemindRecordInfo.ListBean listBean, final int position) {
                ImageView imgState = (ImageView) holder.getView(R.id.img_state);
                // 1 = teacher, 2 = parent
                if (userType == 1) {
                    // Drops the last five characters of the remind time, so the value must be at
                    // least five characters long. A 19-character time keeps its first 14.
                    holder.setText(R.id.txt_time, listBean.getMRemindTime().
                            substring(0, listBean.getMRemindTime().length() - 5) + " ( " + listBean.getSName() + " )");
                } else if (userType == 2) {
                    holder.setText(R.id.txt_time, listBean.getMRemindTime().
                            substring(0, listBean.getMRemindTime().length() - 5));
                    // Rows of type 2 keep the state icon's space but hide it, so those rows still
                    // show the confirmed styling but offer no tap target.
                    imgState.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.txt_content, listBean.getMRemindExplain());
                ImageView img = (ImageView) holder.getView(R.id.img);
                TextView time = (TextView) holder.getView(R.id.txt_time);
                TextView content = (TextView) holder.getView(R.id.txt_content);
                // State 2 uses the first drawable and colour set and detaches the tap, so a
                // confirmed row cannot be sent again. Any other value uses the second set and
                // makes the icon tappable.
                if (listBean.getMConfirmed() == 2) {
                    img.setImageResource(R.drawable.bb_medication_naoling_noselect);
                    time.setTextColor(getResources().getColor(R.color.bb_666666));
                    content.setTextColor(getResources().getColor(R.color.bb_666666));
                    imgState.setImageResource(R.drawable.bb_yiqueren);
                    imgState.setOnClickListener(null);
                } else {
                    img.setImageResource(R.drawable.bb_medication_naoling_select);
                    time.setTextColor(getResources().getColor(R.color.bb_34ddba));
                    content.setTextColor(getResources().getColor(R.color.bb_34ddba));
                    imgState.setImageResource(R.drawable.bb_daiqueren);
                    imgState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row position is captured now and used later by ChangeState to
                            // update the same entry in data.
                            ChangeState(nLesseDb, listBean.getId() + "", sysId + "", token, position);
                        }
                    });
                }
            }
        };
        listview.setAdapter(adapter);
        pulltorefresh.setRefreshListener(this);
        // Read a second time here; the remaining session fields come from the same store and feed
        // the first request just below.
        userType = sp.getInt("userType", 0);
        token = sp.getString("token", "");
        stuId = sp.getInt("childId", 0);
        sysId = sp.getInt("id", 0);
        classId = sp.getInt("classId", 0);
        nLesseDb = sp.getString("nLesseeDb", "");
        // The first load asks for page 1 with a size of pageNum times pageIndex, which is 20.
        if (userType == 1) {
            doNetWorkJiaoShi(sysId + "", pageIndex + "", pageNum * pageIndex + "", nLesseDb, token);
        } else if (userType == 2) {
            doNetWorkJiazhang(stuId, classId, pageIndex + "", pageIndex * pageNum + "", nLesseDb, token);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.rl_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void refresh() {
        // The refresh indicator is dismissed before the request starts, so it does not wait for
        // the reply.
        pulltorefresh.finishRefresh();
        pageIndex = 1;
        if (userType == 1) {
            doNetWorkJiaoShi(sysId + "", pageIndex + "", pageNum * pageIndex + "", nLesseDb, token);
        } else if (userType == 2) {
            doNetWorkJiazhang(stuId, classId, pageIndex + "", pageIndex * pageNum + "", nLesseDb, token);
        }
    }

    @Override
    public void loadMore() {
        pulltorefresh.finishLoadMore();
        // Rather than fetching the next page, this asks for page 1 with a larger size and replaces
        // the list. After two load-more calls pageIndex is 3, and 60 rows are requested.
        pageIndex++;
        if (userType == 1) {
            doNetWorkJiaoShi(sysId + "", 1 + "", pageNum * pageIndex + "", nLesseDb, token);
        } else if (userType == 2) {
            doNetWorkJiazhang(stuId, classId, 1 + "", pageIndex * pageNum + "", nLesseDb, token);
        }
    }

    /**
     * Parent query keyed by child and class ids; its results replace the whole list.
     */
    private void doNetWorkJiazhang(int childId, int classCode, String requestpageIndex,
                                   String requestpageNum, String nLesseeDb, String token) {
        ApiService.Utils.getAidService().getMedicationListJiaZhang(childId, classCode, requestpageIndex, requestpageNum, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<MedicationRemindRecordInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<MedicationRemindRecordInfo> jsonObjectResult) {
                        super.onNext(jsonObjectResult);
                        if (jsonObjectResult.isRet()) {
                            // Clearing before copying keeps refresh and load-more from duplicating
                            // rows, since every reply carries the full list from the start. A
                            // reply with isRet false leaves the current rows untouched.
                            data.clear();
                            for (int i = 0; i < jsonObjectResult.getData().getList().size(); i++) {
                                data.add(jsonObjectResult.getData().getList().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Teacher query keyed by the user's own id; the reply is handled exactly as in the parent
     * query.
     */
    private void doNetWorkJiaoShi(String sysId, String pageIndex, String totalNum, String
            nLesseeDb, String token) {
        ApiService.Utils.getAidService().getMedicationListJiaoShi(sysId, pageIndex, totalNum, nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<MedicationRemindRecordInfo>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<MedicationRemindRecordInfo> jsonObjectResult) {
                        super.onNext(jsonObjectResult);
                        if (jsonObjectResult.isRet()) {
                            data.clear();
                            for (int i = 0; i < jsonObjectResult.getData().getList().size(); i++) {
                                data.add(jsonObjectResult.getData().getList().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sends the confirmation for one reminder and, on success, updates only the local row instead
     * of reloading the list. The position must still point at the same row when the reply arrives.
     */
    private void ChangeState(final String nLesseeDb, String id, String userId,
                             String token, final int positon) {
        System.out.println(nLesseeDb);
        System.out.println(id);
        System.out.println(userId);
        ApiService.Utils.getAidService().ChangeMedicationState(nLesseeDb, id, userId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<Object> jsonObjectResult) {
                        super.onNext(jsonObjectResult);
                        if (jsonObjectResult.isRet()) {
                            // Setting the state to 2 makes the next convert call show the
                            // confirmed styling and remove the tap listener.
                            data.get(positon).setMConfirmed(2);
                        } else {
                            showToast(jsonObjectResult.getMessage());
                        }
                        // Runs on both outcomes, so a failed change just redraws the rows
                        // unchanged after the server message is shown.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
