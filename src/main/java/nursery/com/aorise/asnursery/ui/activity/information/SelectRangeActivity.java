/*
 * Lets the user tick classes or areas in a checkable list, then either returns the whole list with
 * its selection flags to the caller or forwards a notice to the ticked items. initView sets the
 * layout and binds the views. initData takes any preselected list from the intent, reads the user
 * profile from the "UserInfo" preferences and builds the adapter. initEvent fills an empty list
 * from cached JSON or a server call, chosen by userType. The isSelectAll count of ticked items is
 * compared with list.size() to drive the select-all box; row taps and the select-all row keep the
 * count, each item's flag and the row checkboxes in step.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.ClassInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectRangeActivity extends BBBaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.img_check_all)
    CheckBox imgCheckAll;
    @BindView(R.id.inform_listview_selectrange)
    ListView informListviewSelectrange;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.ll_inform_select_all)
    LinearLayout llInformSelectAll;

    /**
     * Holds the number of items whose select flag is set, not a yes/no value; when it equals
     * list.size(), the select-all box shows as checked.
     */
    private int isSelectAll = 0;
    /**
     * This code is passed to setResult both when the list is returned and after a successful
     * forward.
     */
    private int ResultCode = 6;
    /**
     * The backing data for every adapter set on the list view. It is changed in place, so the
     * select flags set here are what gets returned or forwarded.
     */
    private ArrayList<ClassInfo> list;
    private CommonAdapter<ClassInfo> adapter;
    private SharedPreferences sp;
    private String nLesseeDb;
    private String token;
    private int userType;
    private int userId;//用户id
    private String nurseryName;//幼儿园名
    private int nurseryId;//幼儿园编号
    private String countyCode;//区域编码
    private String affiliateName;//单位名
    private Boolean isFirstIn =true;
    /**
     * Read from the intent extras; the value "forward" makes submit forward the notice instead of
     * returning the list.
     */
    private String tag;
    /**
     * Taken from the "formId" extra and used as the notice id in updateStatusForLeader.
     */
    private int id;

    @Override
    protected void initView() {
        // Binding happens here, and initData needs it because initData calls
        // imgCheckAll.setChecked.
        setContentView(R.layout.activity_select_range);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // A list the caller passes back from an earlier visit under "classId". When it is null,
        // list stays empty and initEvent loads the items.
        List<ClassInfo> list1 = (List<ClassInfo>) getIntent().getSerializableExtra("classId");
        Bundle bundle = getIntent().getExtras();
        tag = bundle.getString("tag");
        id = bundle.getInt("formId");
        list.clear();
        if (list1 != null) {
            list.addAll(list1);
        }
        // Values missing from the profile default to an empty string or 0.
        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");
        userType = sp.getInt("userType", 0);
        countyCode = sp.getString("countyCode", "");
        affiliateName = sp.getString("affiliateName", "");
        nurseryName = sp.getString("nurseryName", "");
        nurseryId = sp.getInt("nurseryId", 0);
        userId = sp.getInt("id", 0);


        // Counts the preselected items. Example: with 3 items all selected, the third increment
        // makes the count 3, equal to the size, so select-all is checked.
        for (ClassInfo info : list) {
            if(info.getSelect() ){
                isSelectAll++;
                if(isSelectAll==list.size()){
                   imgCheckAll.setChecked(true);
                }
            }
        }

        // userType 4 rows show the area name; every other user type shows the grade name joined
        // directly to the class name.
        adapter = new CommonAdapter<ClassInfo>(this, R.layout.inform_selectrange_item, list) {
            @Override
            protected void convert(ViewHolder viewHolder, final ClassInfo item, int position) {
                if (userType == 4) {
                    viewHolder.setText(R.id.txt_range, item.getaName());
                } else {
                    viewHolder.setText(R.id.txt_range, item.getGradeName() + item.getCName());
                }

                final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.img_check);
                checkBox.setFocusable(false);
                System.out.println("debug:aaa"+isSelectAll);
                // The select-all box is synced with the count each time a row is drawn, including
                // after notifyDataSetChanged.
                if(isSelectAll == list.size()){
                    imgCheckAll.setChecked(true);
                    System.out.println("debug:"+isSelectAll);
                }else {
                    imgCheckAll.setChecked(false);
                }
                System.out.println("ccccc:"+list.get(position).getSelect());
                if(list.get(position).getSelect()){
                    checkBox.setChecked(true);
                }
                checkBox.setFilterTouchesWhenObscured(false);
                // The row checkbox is not clickable or focusable, so taps go to the ListView item
                // and reach onItemClick.
                checkBox.setClickable(false);
                // The box is set from the item flag in both directions, because recycled row views
                // may still show an old state.
                checkBox.setChecked(list.get(position).getSelect());
                System.out.println("bbbbb:"+isSelectAll);

            }
        };

        // The select-all box is also inert; taps on its parent row ll_inform_select_all are
        // handled in onViewClicked.
        imgCheckAll.setFocusable(false);
        imgCheckAll.setFilterTouchesWhenObscured(false);
        imgCheckAll.setClickable(false);
        informListviewSelectrange.setAdapter(adapter);
        informListviewSelectrange.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {
        // Items are loaded only when no preselected list arrived, so coming back to this screen
        // keeps the earlier choices.
        if (list.size() == 0) {
            // userType 4 fetches areas by county code, 1 reads classes cached as JSON under
            // "classList", and 5 fetches classes by nLesseeDb. Any other type leaves the list
            // empty.
            if (userType == 4) {
                getAreaInfo();
            } else if (userType == 1) {
                String classList = sp.getString("classList", "");
                Gson gson = new Gson();
                ArrayList<ClassInfo> classInfos = gson.fromJson(classList, new TypeToken<ArrayList<ClassInfo>>() {
                }.getType());
                if (classInfos != null) {
                    for (ClassInfo classInfo : classInfos) {
                        // Every cached class starts unselected, whatever flag was stored with it.
                        classInfo.setSelect(false);
                        list.add(classInfo);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // When the stored JSON parses to null, the screen closes with a toast saying
                    // there are no classes.
                    finish();
                    showToast("暂无班级");
                }
            } else if (userType == 5) {
                getClassList();
            }
        }
    }

    /**
     * 县级获取乡/镇等级
     */
    private void getAreaInfo() {
        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // lets them change views and the adapter.
        ApiService.Utils.getAidService()
                .getAreaInfo(countyCode, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<ClassInfo>>>(this) {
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
                        // After a failure the submit button is hidden, so an empty list cannot be
                        // submitted.
                        txtSubmit.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(Result<List<ClassInfo>> listResult) {
                        super.onNext(listResult);

                        // Only code 0 is treated as success; any other code shows the server's
                        // message and adds nothing.
                        if (listResult.getCode() == 0) {
                            List<ClassInfo> infoList = listResult.getData();
                            if (infoList != null) {
                                for (ClassInfo info : infoList) {
                                    info.setSelect(false);
                                    try {
                                        // The area code, parsed as an int, becomes the item id
                                        // that forwardInform sends. A non-numeric code leaves the
                                        // id unchanged, shows a toast, and the loop goes on.
                                        info.setId(Integer.valueOf(info.getaCode()));
                                    } catch (Exception e) {
                                        showToast("townCode数据异常");
                                    }
                                }
                                list.addAll(infoList);
                                // Redrawing the rows also re-runs the select-all sync in convert
                                // against the new size.
                                adapter.notifyDataSetChanged();
                                isFirstIn = false;
                            } else {
                                txtSubmit.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            showToast(listResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取班级列表
     */
    private void getClassList(){
        // Works the same way as getAreaInfo, but fetches classes for the nLesseeDb tenant and does
        // not rewrite ids.
        ApiService.Utils.getAidService()
                .getClassListInfo(nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<ClassInfo>>>(this) {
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
                        // After a failure the submit button is hidden, just as in getAreaInfo.
                        txtSubmit.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(Result<List<ClassInfo>> listResult) {
                        super.onNext(listResult);
                       if(listResult.getCode()==0){
                           List<ClassInfo> infoList = listResult.getData();
                           if (infoList != null) {
                               for (ClassInfo info : infoList) {
                                   // Fetched classes all start unselected, so the count of 0 still
                                   // matches the flags.
                                   info.setSelect(false);
                               }
                               list.addAll(infoList);
                               adapter.notifyDataSetChanged();
                               isFirstIn = false;
                           } else {
                               txtSubmit.setVisibility(View.INVISIBLE);
                           }
                       }else{
                           showToast(listResult.getMessage());
                       }
                    }
                });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 单条选中
     */

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The toggle reads the shown checkbox, which convert keeps equal to the item flag; the
        // flag, the box and the count all change together.
        CheckBox checkBox = view.findViewById(R.id.img_check);
        ClassInfo classInfo = list.get(i);
        if (checkBox.isChecked()) {
            classInfo.setSelect(false);
			checkBox.setChecked(false);
            isSelectAll--;
        } else {
			classInfo.setSelect(true);
            checkBox.setChecked(true);
            isSelectAll++;
        }

        // Example: with 4 items and 3 ticked, ticking the fourth raises the count to 4, so
        // select-all becomes checked; unticking any item drops it to 3 and clears the box.
        if(isSelectAll == list.size()){
            imgCheckAll.setChecked(true);
        }else {
            imgCheckAll.setChecked(false);
        }
        System.out.println("bbbbb:"+isSelectAll);
    }

    @OnClick({R.id.rl_home_helpgroup_previous,R.id.ll_inform_select_all,R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inform_select_all:

                // If select-all is checked, every flag is cleared and the count becomes 0.
                // Otherwise every flag is set and the count becomes list.size().
                if(imgCheckAll.isChecked()){
                    imgCheckAll.setChecked(false);
                    isSelectAll =0;
                    for(int i=0;i<list.size();i++){
                        ClassInfo info = list.get(i);
                        info.setSelect(false);
                    }
                    // A new adapter replaces the old one. Its convert binds only the text and the
                    // row checkbox, and leaves the select-all box as set just above.
                    informListviewSelectrange.setAdapter(new CommonAdapter<ClassInfo>(SelectRangeActivity.this, R.layout.inform_selectrange_item, list) {
                        @Override
                        protected void convert(ViewHolder viewHolder, final ClassInfo item, int position) {
                            if (userType == 4) {
                                viewHolder.setText(R.id.txt_range, item.getaName());
                            } else {
                                viewHolder.setText(R.id.txt_range, item.getGradeName() + item.getCName());
                            }

                            final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.img_check);
                            checkBox.setChecked(list.get(position).getSelect());
                            checkBox.setFocusable(false);
                            checkBox.setFilterTouchesWhenObscured(false);
                            checkBox.setClickable(false);
                        }
                    });
                    System.out.println("bbbbb:"+isSelectAll);
                }else {
                    imgCheckAll.setChecked(true);
                    isSelectAll = list.size();

                    for(int i=0;i<list.size();i++){
                        ClassInfo info = list.get(i);
                        info.setSelect(true);

                    }
                    informListviewSelectrange.setAdapter(new CommonAdapter<ClassInfo>(SelectRangeActivity.this, R.layout.inform_selectrange_item, list) {
                        @Override
                        protected void convert(ViewHolder viewHolder, final ClassInfo item, int position) {
                            if (userType == 4) {
                                viewHolder.setText(R.id.txt_range, item.getaName());
                            } else {
                                viewHolder.setText(R.id.txt_range, item.getGradeName() + item.getCName());
                            }

                            final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.img_check);
                            checkBox.setChecked(list.get(position).getSelect());
                            checkBox.setFocusable(false);
                            checkBox.setFilterTouchesWhenObscured(false);
                            checkBox.setClickable(false);
                        }
                    });
                    System.out.println("bbbbb:"+isSelectAll);
                }



                break;
            case R.id.txt_submit:
                // With tag "forward", the selected ids are sent to the server. Otherwise the
                // activity returns to the caller.
                if("forward".equals(tag)){
                  forwardInform();
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The full list, selected and unselected items alike, goes back under
                    // "classId", so the selection is carried by each item's flag.
                    bundle.putSerializable("classId", list);
                    intent.putExtras(bundle);
                    System.out.println("bbccccccc:"+list.size());
                    setResult(ResultCode, intent);
                    finish();
                }

                break;
            // The binding also calls the no-argument onViewClicked for this row, so finish is
            // called twice.
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;

        }
    }

    /**
     * 转发通知
     */
    private void forwardInform() {
        // formId is read again from the intent and defaults to 0 when the extra is missing.
        int formId = getIntent().getIntExtra("formId",0);
        StringBuilder builder = new StringBuilder("");
        // Joins the ids of the selected items. Example: ids 3 and 7 give "3,7,", and the trailing
        // comma is removed below to leave "3,7".
        for (ClassInfo info : list) {
            if(info.getSelect()){
                builder.append(info.getId()).append(",");
            }
        }
        if(builder.length()>0){
           builder.deleteCharAt(builder.length()-1);
        }
        String ids = builder.toString();
        // With nothing selected, no request is sent and the screen stays open without a message.
        if(ids.length()>0){
            ApiService.Utils.getAidService()
                    .forwardInform(nLesseeDb, nurseryId, formId, ids,nurseryName,String.valueOf(userId),token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<Result<Object>>(this) {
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
                        public void onNext(Result<Object> result) {
                            super.onNext(result);

                            if (result.getCode() == 0) {
                                // On success the leader's receive status is set to 3, and that
                                // call then closes the activity; on failure the screen stays open.
                                updateStatusForLeader(3);
                                showToast("操作成功");
                            } else {
                                showToast("操作失败");
                            }
                        }
                    });
        }
    }

    /**
     * 更新园长的通知接收状态
     */
    private void updateStatusForLeader(Integer isLoad) {
        // The notice id used here comes from the "formId" extra read in initData.
        ApiService.Utils.getAidService()
                .updateInformReceiveStatusToLeader(id, nLesseeDb, nurseryId, isLoad,userId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(this) {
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
                        // A failed status update closes the screen without setting a result.
                        finish();
                    }

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);

                        // Only success sets result code 6, with an empty intent. On failure the
                        // activity finishes with the default result, RESULT_CANCELED.
                        if (result.getCode() == 0) {
                            Intent intent = new Intent();
                            setResult(ResultCode,intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * This second handler for the back row also finishes, and the binding calls it right after
     * onViewClicked(View).
     */
    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }
}
