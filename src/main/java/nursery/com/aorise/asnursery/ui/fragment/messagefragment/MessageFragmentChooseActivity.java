/*
 * Lets the user pick one or several entries from a list of MessageChooseInfo rows and returns the
 * choice to the calling screen through setResult. The integer extra whereId selects the mode.
 * initData prepares the shared data list and builds an adapter whose row-click handler applies
 * that mode's selection rules. initEvent then starts the mode's network request, and its onNext
 * rebuilds data and re-checks the selection passed in through the intent. The submit button turns
 * checked rows into result extras, while the return button, the back key and most request failures
 * finish with a fixed placeholder extra, each mode under its own result code from 101 to 107.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.finance.FangAnInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceClassInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceStudentInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements BaseRefreshListener so the PullToRefreshLayout can call refresh and loadMore on it.
 * Every branch below keys on whereId, so a whereId outside 1 to 9 leaves the list empty and starts
 * no request. In that case submit and return do nothing, and the back key is consumed without
 * closing the screen.
 */
public class MessageFragmentChooseActivity extends BBBaseActivity implements BaseRefreshListener {
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @BindView(R.id.listview)
    ListViewForScrollView listview;

    //list
    private List<MessageChooseInfo> data = new ArrayList<>();
    /**
     * Previous selections parsed from the intent's comma-separated extras. A missing extra sets
     * the matching list itself to null. The loaders read null as "check every row" for tags in
     * mode 2, plans and classes, but as "check nothing" for tags in mode 4 and for students.
     */
    private List<Integer> tagidList = new ArrayList<>();
    private List<Integer> fanganList = new ArrayList<>();
    private List<Integer> classList = new ArrayList<>();
    private List<Integer> studentList = new ArrayList<>();
    //adapter
    private CommonAdapter<MessageChooseInfo> adapter;
    /**
     * Id of the row to pre-check in modes 1 and 3, read from the "mType" extra. It defaults to 0,
     * which in mode 1 matches the first row.
     */
    private int mType;

    /**
     * Mode selector from the "whereId" extra, defaulting to 0. It must be set in initData before
     * initEvent, the row click handler, onViewClicked, the loaders or onKeyDown read it.
     */
    private int whereId;
    /**
     * Filled from the "teaId" preference only when userType is 1, otherwise it stays 0. Only
     * getClassTeacher sends it.
     */
    private int Userid;
    /**
     * Read from the "userType" preference with default 0. It decides which fixed rows modes 1 and
     * 3 offer and which class request mode 6 sends.
     */
    private int userType;
    private SharedPreferences sp;
    /**
     * Raw comma-separated tag ids from the intent for modes 2 and 4. Submit in mode 2 sets it to
     * null when row 0 is checked.
     */
    private String tagIds;

    /**
     * Raw comma-separated extras for modes 5, 6 and 7, parsed into fanganList, classList and
     * studentList in initData.
     */
    private String fangans;
    private String classs;
    private String students;
    /**
     * Mode 7 inputs from the "classId" and "fanganId" extras, both defaulting to 0 and passed to
     * getStudent as strings.
     */
    private int classid;
    private int fanganId;

    /**
     * Database name sent with every request in modes 5 to 9, read from the "nLesseeDb" preference
     * with an empty default. Modes 2 and 4 assign a fixed string instead.
     */
    private String nLesseeDb;
    /**
     * Single previously chosen ids for modes 8 and 9, from the "fanganid" and "classid" extras. A
     * value of 0 means no row is pre-checked.
     */
    private int fanganid;
    private int classId;


    @Override
    protected void initView() {
        // The layout is set and views bound here, so listview and pulltorefresh must be bound
        // before initData sets the adapter and initEvent registers the refresh listener.
        setContentView(R.layout.activity_message_fragment_choose);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        // All user values come from the private "UserInfo" preferences. Missing ints default to 0
        // and the missing "nLesseeDb" string defaults to empty.
        sp = this.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        whereId = getIntent().getIntExtra("whereId", 0);
        if (userType == 1) {
            // Only user type 1 has a teacher id. Mode 6 sends it with getClassTeacher.
            Userid = sp.getInt("teaId", 0);
        }
        System.out.println("whereId" + whereId);
        // Mode 1 uses fixed rows, so no request is sent. When userType is 5, the row with id 1 is
        // left out, giving three rows instead of four.
        if (whereId == 1) {
            mType = getIntent().getIntExtra("mType", 0);
            if (userType == 5) {
                data.add(new MessageChooseInfo(0, "全部", false));
                data.add(new MessageChooseInfo(3, "BB乐推荐", false));
                data.add(new MessageChooseInfo(2, "全园", false));
            } else {
                data.add(new MessageChooseInfo(0, "全部", false));
                data.add(new MessageChooseInfo(3, "BB乐推荐", false));
                data.add(new MessageChooseInfo(1, "本班", false));
                data.add(new MessageChooseInfo(2, "全园", false));
            }
            // Checks the row whose id equals mType. If none matches, for example mType 1 when
            // userType is 5, no row starts checked and submit returns nothing until the user taps
            // one.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == mType) {
                    data.get(i).setIschecked(true);
                }
            }
        } else if (whereId == 2) {
            // Mode 2 gets its rows later from doNetWork. Here only the earlier selection is parsed
            // so that the loader can re-check it.
            tagIds = getIntent().getStringExtra("tagIds");
            System.out.println("这是我的哈哈哈：" + tagIds);
            nLesseeDb = "dev_nursery_as24_1_2";
            // A missing "tagIds" extra turns tagidList into null. doNetWork then checks every row
            // in mode 2 but clears every row in mode 4.
            if (tagIds == null) {
                tagidList = null;
            } else {
                // The string is split again on each pass, so "3,7" adds 3 and then 7. A piece that
                // is not a plain integer, including the empty piece in "3,,7", makes
                // Integer.parseInt throw NumberFormatException here.
                for (int i = 0; i < tagIds.split(",").length; i++) {
                    tagidList.add(Integer.parseInt(tagIds.split(",")[i]));
                }
            }
        } else if (whereId == 3) {
            mType = getIntent().getIntExtra("mType", 0);
            // Mode 3 offers three fixed rows to user type 1 and two to user type 5. Any other user
            // type gets an empty list, so nothing can be chosen.
            if (userType == 1) {
                data.add(new MessageChooseInfo(2, "全园", false));
                data.add(new MessageChooseInfo(1, "本班", false));
                data.add(new MessageChooseInfo(3, "BB乐推荐", false));
            } else if (userType == 5) {
                data.add(new MessageChooseInfo(2, "全园", false));
                data.add(new MessageChooseInfo(3, "BB乐推荐", false));
            }
            // Pre-checks the mType row the same way as mode 1. An unmatched mType again leaves
            // every row unchecked.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == mType) {
                    data.get(i).setIschecked(true);
                }
            }
        } else if (whereId == 4) {
            // Parses the earlier tag selection exactly as mode 2 does. The rows loaded for mode 4
            // carry no leading "all" row, so every id in this list refers to a real tag.
            tagIds = getIntent().getStringExtra("tagIds");
            System.out.println("这是我的哈哈哈：" + tagIds);
            nLesseeDb = "dev_nursery_as24_1_2";
            if (tagIds == null) {
                tagidList = null;
            } else {
                for (int i = 0; i < tagIds.split(",").length; i++) {
                    tagidList.add(Integer.parseInt(tagIds.split(",")[i]));
                }
            }
        } else if (whereId == 5) {
            fangans = getIntent().getStringExtra("fangan");
            nLesseeDb = sp.getString("nLesseeDb", "");
            // Same parsing and null rule as the tag modes. A null fanganList makes getFangan check
            // every plan, including row 0.
            if (fangans == null) {
                fanganList = null;
            } else {
                for (int i = 0; i < fangans.split(",").length; i++) {
                    fanganList.add(Integer.parseInt(fangans.split(",")[i]));
                }
            }
        } else if (whereId == 6) {
            classs = getIntent().getStringExtra("classs");
            nLesseeDb = sp.getString("nLesseeDb", "");
            // Same parsing for class ids. A null classList makes both class loaders check every
            // row.
            if (classs == null) {
                classList = null;
            } else {
                for (int i = 0; i < classs.split(",").length; i++) {
                    classList.add(Integer.parseInt(classs.split(",")[i]));
                }
            }
        } else if (whereId == 7) {
            // Mode 7 needs the class and plan ids to filter the student request, plus the earlier
            // student ids to re-check.
            classid = getIntent().getIntExtra("classId", 0);
            fanganId = getIntent().getIntExtra("fanganId", 0);
            students = getIntent().getStringExtra("students");
            nLesseeDb = sp.getString("nLesseeDb", "");
            // Unlike the other multi-select modes, a null studentList leaves every student
            // unchecked after loading.
            if (students == null) {
                studentList = null;
            } else {
                for (int i = 0; i < students.split(",").length; i++) {
                    studentList.add(Integer.parseInt(students.split(",")[i]));
                }
            }
        } else if (whereId == 8) {
            // Modes 8 and 9 carry one id instead of a list, because they allow only a single
            // choice.
            nLesseeDb = sp.getString("nLesseeDb", "");
            fanganid = getIntent().getIntExtra("fanganid", 0);
        } else if (whereId == 9) {
            nLesseeDb = sp.getString("nLesseeDb", "");
            classId = getIntent().getIntExtra("classid", 0);
        }
        //数据适配器
        adapter = new CommonAdapter<MessageChooseInfo>(MessageFragmentChooseActivity.this, R.layout.activity_message_fragment_choose_item, data) {
            @Override
            protected void convert(final ViewHolder viewHolder, MessageChooseInfo o, final int position) {
                viewHolder.setText(R.id.txt_name, o.getName());
                final CheckBox cb = (CheckBox) viewHolder.getView(R.id.cb);
                LinearLayout ll_click = (LinearLayout) viewHolder.getView(R.id.ll_click);
                cb.setChecked(o.isIschecked());

                //复选框的点击事件
                ll_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //消息分组
                        if (whereId == 1 || whereId == 3) {
                            for (int i = 0; i < data.size(); i++) {
                                if (i == position) {
                                    data.get(i).setIschecked(true);
                                } else {
                                    data.get(i).setIschecked(false);
                                }
                            }
                        } else if (whereId == 8 || whereId == 9) {
                            // Modes 8 and 9 use the same single-choice rule, so their submit
                            // branch finds at most one checked row.
                            for (int i = 0; i < data.size(); i++) {
                                if (i == position) {
                                    data.get(i).setIschecked(true);
                                } else {
                                    data.get(i).setIschecked(false);
                                }
                            }
                        } else if (whereId == 2) {
                            // Row 0 acts as "select all". Unchecking any other row also clears row
                            // 0. Checking one counts all checked rows. For example, with row 0
                            // plus three tags and two tags already checked, checking the third
                            // gives count 3, which equals size − 1 = 3, so row 0 is checked too.
                            if (position != 0) {
                                if (data.get(position).isIschecked()) {
                                    data.get(position).setIschecked(false);
                                    data.get(0).setIschecked(false);
                                } else {
                                    data.get(position).setIschecked(true);
                                    int count = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).isIschecked()) {
                                            count++;
                                        }
                                    }
                                    if (count == data.size() - 1) {
                                        data.get(0).setIschecked(true);
                                    }
                                }
                            } else {  //全不选
                                // Tapping row 0 flips every row together. If it was checked, all
                                // rows clear; otherwise all rows, row 0 included, become checked.
                                if (data.get(position).isIschecked()) {
                                    for (int i = 0; i < data.size(); i++) {
                                        data.get(i).setIschecked(false);
                                    }
                                } else {  //全选
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                }
                            }
                        } else if (whereId == 4) {
                            // Mode 4 has no "all" row and allows at most five checked rows.
                            // Unchecking is always allowed.
                            if (data.get(position).isIschecked()) {
                                data.get(position).setIschecked(false);
                            } else {
                                // The count starts at 1 so that it includes the row about to be
                                // checked. With four rows checked, count becomes 5 and the tap
                                // goes through. With five checked, count becomes 6 and only the
                                // toast appears.
                                int count = 1;
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).isIschecked()) {
                                        count++;
                                    }
                                }
                                System.out.println("count::" + count);
                                if (count <= 5) {
                                    data.get(position).setIschecked(true);
                                } else {
                                    showToast("最多选择5项");
                                }
                            }
                        }

                        //报名方案
                        else if (whereId == 5) {
                            // Plans in mode 5 follow the same select-all rules as tags in mode 2,
                            // with row 0 as the "all" row.
                            if (position != 0) {
                                if (data.get(position).isIschecked()) {
                                    data.get(position).setIschecked(false);
                                    data.get(0).setIschecked(false);
                                } else {
                                    data.get(position).setIschecked(true);
                                    int count = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).isIschecked()) {
                                            count++;
                                        }
                                    }
                                    if (count == data.size() - 1) {
                                        data.get(0).setIschecked(true);
                                    }
                                }
                            } else {  //全不选
                                if (data.get(position).isIschecked()) {
                                    for (int i = 0; i < data.size(); i++) {
                                        data.get(i).setIschecked(false);
                                    }
                                } else {  //全选
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                }
                            }
                            //班级
                        } else if (whereId == 6) {
                            // Classes in mode 6 repeat the mode-2 select-all rules unchanged.
                            if (position != 0) {
                                if (data.get(position).isIschecked()) {
                                    data.get(position).setIschecked(false);
                                    data.get(0).setIschecked(false);
                                } else {
                                    data.get(position).setIschecked(true);
                                    int count = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).isIschecked()) {
                                            count++;
                                        }
                                    }
                                    if (count == data.size() - 1) {
                                        data.get(0).setIschecked(true);
                                    }
                                }
                            } else {  //全不选
                                if (data.get(position).isIschecked()) {
                                    for (int i = 0; i < data.size(); i++) {
                                        data.get(i).setIschecked(false);
                                    }
                                } else {  //全选
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                }
                            }
                            //幼儿
                        } else if (whereId == 7) {
                            // Students in mode 7 repeat the mode-2 select-all rules as well. Row 0
                            // is checked only while every student row is checked.
                            if (position != 0) {
                                if (data.get(position).isIschecked()) {
                                    data.get(position).setIschecked(false);
                                    data.get(0).setIschecked(false);
                                } else {
                                    data.get(position).setIschecked(true);
                                    int count = 0;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).isIschecked()) {
                                            count++;
                                        }
                                    }
                                    if (count == data.size() - 1) {
                                        data.get(0).setIschecked(true);
                                    }
                                }
                            } else {  //全不选
                                if (data.get(position).isIschecked()) {
                                    for (int i = 0; i < data.size(); i++) {
                                        data.get(i).setIschecked(false);
                                    }
                                } else {  //全选
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                }
                            }
                        }

                        // One rebind after whichever branch ran, so all changed check marks, not
                        // only the tapped row, are redrawn.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        listview.setAdapter(adapter);


    }

    @Override
    protected void initEvent() {
        // Registers this activity for pull-to-refresh and turns off load-more on the layout.
        pulltorefresh.setRefreshListener(this);
        pulltorefresh.setCanLoadMore(false);
        // Modes 1 and 3 send no request and keep the fixed rows from initData. Every other mode
        // replaces data when its response arrives.
        if (whereId == 2) {
            doNetWork(1);
        } else if (whereId == 4) {
            doNetWork(1);
        } else if (whereId == 5) {
            getFangan(nLesseeDb);
        } else if (whereId == 6) {
            // Mode 6 picks the class request by user type. For a user type other than 1 or 5 no
            // request is sent and the list stays empty.
            if (userType == 1) {
                getClassTeacher(Userid, nLesseeDb);
            } else if (userType == 5) {
                getClassYuanzhang(nLesseeDb);
            }
        } else if (whereId == 7) {
            getStudent(classid, fanganId, nLesseeDb);
        } else if (whereId == 8) {
            getFanganOne(nLesseeDb);
        } else if (whereId == 9) {
            getClassOne(nLesseeDb);
        }
    }

    @Override
    public void refresh() {
        // Only ends the refresh indicator. The list is not reloaded.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Handles both buttons. Each result uses the same extra keys and result codes as the matching
     * onError and onKeyDown paths.
     */
    @OnClick({R.id.txt_return, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_return:
                // Return mirrors the back key. Each mode finishes with its own result code and the
                // fixed placeholder string under that mode's key. Modes 1 and 3 also send mType
                // 100, which is not among the row ids 0 to 3 used in those modes.
                if (whereId == 1 || whereId == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("mType", 100);
                    intent.putExtra("txtRange", "888");
                    setResult(101, intent);
                    finish();
                } else if (whereId == 2 || whereId == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("tagIds", "888");
                    setResult(102, intent);
                    finish();
                } else if (whereId == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("fangans", "888");
                    setResult(103, intent);
                    finish();
                } else if (whereId == 6) {
                    Intent intent = new Intent();
                    intent.putExtra("classs", "888");
                    setResult(104, intent);
                    finish();
                } else if (whereId == 7) {
                    Intent intent = new Intent();
                    intent.putExtra("students", "888");
                    setResult(105, intent);
                    finish();
                } else if (whereId == 8) {
                    Intent intent = new Intent();
                    intent.putExtra("fanganname", "888");
                    setResult(106, intent);
                    finish();
                } else if (whereId == 9) {
                    Intent intent = new Intent();
                    intent.putExtra("classname", "888");
                    setResult(107, intent);
                    finish();
                }
                break;
            case R.id.txt_submit:
                //消息分组
                if (whereId == 1 || whereId == 3) {
                    //选择了哪一项，并在返回时显示在页面中，该页面显示本班，全园，BB乐推荐
                    for (int i = 0; i < data.size(); i++) {
                        // setResult and finish run once for each checked row. Because the click
                        // rules keep at most one row checked in these modes, one result is set.
                        // With no checked row nothing happens and the screen stays open.
                        if (data.get(i).isIschecked()) {
                            Intent intent = new Intent();
                            intent.putExtra("mType", data.get(i).getId());
                            intent.putExtra("txtRange", data.get(i).getName());
                            setResult(101, intent);
                            finish();
                        }
                    }
                    //标签
                } else if (whereId == 2 || whereId == 4) {
                    // Counts the checked rows so that an empty selection shows a toast and keeps
                    // the screen open instead of returning nothing.
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIschecked()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        showToast("请至少选择一个标签");
                    } else {
                        // A fresh list replaces the one parsed in initData, so the result holds
                        // only what is checked now.
                        tagidList = new ArrayList<Integer>();
                        if (whereId == 2) {
                            // In mode 2, a checked row 0 sets tagIds to null and leaves tagidList
                            // empty, so getStringAppend receives an empty list. Otherwise ids are
                            // collected from index 1, so the "all" row's id 0 is never added.
                            if (data.get(0).isIschecked()) {
                                tagIds = null;
                            } else {
                                for (int i = 1; i < data.size(); i++) {
                                    if (data.get(i).isIschecked()) {
                                        tagidList.add(data.get(i).getId());
                                        System.out.println("这是我选中的id：" + data.get(i).getId());
                                    }
                                }
                            }
                        } else if (whereId == 4) {
                            // Mode 4 has no "all" row, so collection starts at index 0.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).isIschecked()) {
                                    tagidList.add(data.get(i).getId());
                                    System.out.println("这是我选中的id：" + data.get(i).getId());
                                }
                            }
                        }
                        Intent intent = new Intent();
                        // Both tag modes answer with result code 102 under the "tagIds" key.
                        intent.putExtra("tagIds", getStringAppend(tagidList));
                        setResult(102, intent);
                        finish();
                    }
                    //方案
                } else if (whereId == 5) {
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIschecked()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        showToast("请至少选择一个方案");
                    } else {
                        // Same rule as mode 2: a checked "all" row sends an empty list, otherwise
                        // the checked plan ids from index 1 are sent under code 103.
                        fanganList = new ArrayList<Integer>();
                        if (data.get(0).isIschecked()) {
                            fangans = null;
                        } else {
                            for (int i = 1; i < data.size(); i++) {
                                if (data.get(i).isIschecked()) {
                                    fanganList.add(data.get(i).getId());
                                    System.out.println("这是我选中的id：" + data.get(i).getId());
                                }
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("fangans", getStringAppend(fanganList));
                        setResult(103, intent);
                        finish();
                    }
                    //班级
                } else if (whereId == 6) {
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIschecked()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        showToast("请至少选择一个班级");
                    } else {
                        // Same rule for classes: a checked "all" row yields an empty list,
                        // otherwise the checked class ids from index 1 are sent under code 104.
                        classList = new ArrayList<Integer>();
                        if (data.get(0).isIschecked()) {
                            classs = null;
                        } else {
                            for (int i = 1; i < data.size(); i++) {
                                if (data.get(i).isIschecked()) {
                                    classList.add(data.get(i).getId());
                                    System.out.println("这是我选中的id：" + data.get(i).getId());
                                }
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("classs", getStringAppend(classList));
                        setResult(104, intent);
                        finish();
                    }
                    //幼儿
                } else if (whereId == 7) {
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIschecked()) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        showToast("请至少选择一个幼儿");
                    } else {
                        studentList = new ArrayList<Integer>();
                        List<String> studentname = new ArrayList<>();
                        // Collection always starts at index 1, even when row 0 is checked. Row 0
                        // is checked only when every student is, so choosing "all" returns every
                        // student id rather than an empty list. Ids and names are gathered in the
                        // same order.
                        for (int i = 1; i < data.size(); i++) {
                            if (data.get(i).isIschecked()) {
                                studentList.add(data.get(i).getId());
                                studentname.add(data.get(i).getName());
                                System.out.println("这是我选中的id：" + data.get(i).getId());
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("students", getStringAppend(studentList));
                        // Sends the names as a second extra, built by getStringAppend01, next to
                        // the ids under result code 105.
                        intent.putExtra("studentName", getStringAppend01(studentname));
                        setResult(105, intent);
                        finish();
                    }
                } else if (whereId == 8) {
                    // Single-choice result for mode 8: the checked plan's id and name under code
                    // 106. With nothing checked, the button does nothing.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIschecked()) {
                            Intent intent = new Intent();
                            intent.putExtra("fanganid", data.get(i).getId());
                            intent.putExtra("fanganname", data.get(i).getName());
                            setResult(106, intent);
                            finish();
                        }
                    }
                } else if (whereId == 9) {
                    // Single-choice result for mode 9: the checked class's id and name under code
                    // 107.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isIschecked()) {
                            Intent intent = new Intent();
                            intent.putExtra("classid", data.get(i).getId());
                            intent.putExtra("classname", data.get(i).getName());
                            setResult(107, intent);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 标签
     */
    private void doNetWork(Integer layer) {
        // Tag request for modes 2 and 4, called with layer 1. It runs on the io scheduler and
        // delivers on the main thread, so onNext can change data and the adapter directly.
        ApiService.Utils.getAidService2().getTagList(layer)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<MessageChooseInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(R.string.bb_network_error);
                        Intent intent = new Intent();
                        intent.putExtra("tagIds", "888");
                        setResult(102, intent);
                        finish();
                    }

                    @Override
                    public void onNext(Result<List<MessageChooseInfo>> result) {
                        super.onNext(result);
                        // The list changes only when isRet is true. Otherwise it keeps its
                        // contents, which for modes 2 and 4 are still empty from initData.
                        if (result.isRet()) {
                            // data is cleared before refilling, so a repeated response never
                            // duplicates rows.
                            data.clear();
                            if (whereId == 2) {
                                // Row 0 with id 0 is the select-all row that the click rules and
                                // submit rely on.
                                data.add(new MessageChooseInfo(0, "全部", false));
                                for (int i = 0; i < result.getData().size(); i++) {
                                    data.add(result.getData().get(i));
                                }
                                // With no earlier selection every row, row 0 included, is checked.
                                // Otherwise rows whose id is in tagidList are checked, so row 0
                                // starts checked only if 0 was passed in.
                                if (tagidList == null) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                } else {
                                    for (int j = 0; j < data.size(); j++) {
                                        for (int z = 0; z < tagidList.size(); z++) {
                                            if (data.get(j).getId() == tagidList.get(z)) {
                                                data.get(j).setIschecked(true);
                                            }
                                        }
                                    }
                                }
                            } else if (whereId == 4) {
                                // The rows are the response's own objects. Outside the null case,
                                // the matching loop only sets flags to true and leaves other rows'
                                // flags as they arrived.
                                for (int i = 0; i < result.getData().size(); i++) {
                                    data.add(result.getData().get(i));
                                }
                                if (tagidList == null) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(false);
                                    }
                                } else {
                                    for (int j = 0; j < data.size(); j++) {
                                        for (int z = 0; z < tagidList.size(); z++) {
                                            if (data.get(j).getId() == tagidList.get(z)) {
                                                data.get(j).setIschecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 方案
     * @param nLesseeDb
     */
    private void getFangan(String nLesseeDb) {
        // Plan request for mode 5, sending "0" and nLesseeDb. Each FangAnInfo becomes a row with
        // its id and schema name, all unchecked.
        ApiService.Utils.getAidService().getFanganList("0", nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FangAnInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed plan load closes the picker with code 103 and the placeholder
                        // string.
                        showToast(R.string.bb_network_error);
                        Intent intent = new Intent();
                        intent.putExtra("fangans", "888");
                        setResult(103, intent);
                        finish();
                    }

                    @Override
                    public void onNext(Result<List<FangAnInfo>> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            data.clear();
                            if (whereId == 5) {
                                data.add(new MessageChooseInfo(0, "全部", false));
                                for (int i = 0; i < result.getData().size(); i++) {
                                    MessageChooseInfo info = new MessageChooseInfo(
                                            result.getData().get(i).getId(),
                                            result.getData().get(i).getSchemaName(),
                                            false);
                                    data.add(info);
                                }
                                // A null fanganList checks every row, row 0 included. Otherwise
                                // only rows with matching ids are checked.
                                if (fanganList == null) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                } else {
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < fanganList.size(); j++) {
                                            if (data.get(i).getId() == fanganList.get(j)) {
                                                data.get(i).setIschecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 班级
     * @param id
     * @param nLesseeDb
     */
    private void getClassTeacher(int id, String nLesseeDb) {
        // Teacher class request for mode 6, sending the teacher id as a string. Each row's label
        // joins the grade name and class name with no separator.
        ApiService.Utils.getAidService().getClassTeacher(id + "", nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FinanceClassInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed class load closes the picker with code 104 and the placeholder
                        // string.
                        showToast(R.string.bb_network_error);
                        Intent intent = new Intent();
                        intent.putExtra("classs", "888");
                        setResult(104, intent);
                        finish();
                    }

                    @Override
                    public void onNext(Result<List<FinanceClassInfo>> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            data.clear();
                            if (whereId == 6) {
                                data.add(new MessageChooseInfo(0, "全部", false));
                                for (int i = 0; i < result.getData().size(); i++) {
                                    MessageChooseInfo info = new MessageChooseInfo(
                                            result.getData().get(i).getClassId(),
                                            result.getData().get(i).getGradeName() + result.getData().get(i).getClassName(),
                                            false);
                                    data.add(info);
                                }
                                // A null classList checks every row, row 0 included. Otherwise
                                // only rows whose ids were passed in are checked.
                                if (classList == null) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                } else {
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < classList.size(); j++) {
                                            if (data.get(i).getId() == classList.get(j)) {
                                                data.get(i).setIschecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 班级（园长）
     * @param nLesseeDb
     */
    private void getClassYuanzhang(String nLesseeDb) {
        // Class request for user type 5 in mode 6. It sends no teacher id and builds the same
        // rows, including the select-all row 0, as getClassTeacher.
        ApiService.Utils.getAidService().getClassYuanzhang(nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FinanceClassInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure handling matches getClassTeacher: toast, then finish with code
                        // 104.
                        showToast(R.string.bb_network_error);
                        Intent intent = new Intent();
                        intent.putExtra("classs", "888");
                        setResult(104, intent);
                        finish();
                    }

                    @Override
                    public void onNext(Result<List<FinanceClassInfo>> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            data.clear();
                            if (whereId == 6) {
                                data.add(new MessageChooseInfo(0, "全部", false));
                                for (int i = 0; i < result.getData().size(); i++) {
                                    MessageChooseInfo info = new MessageChooseInfo(
                                            result.getData().get(i).getClassId(),
                                            result.getData().get(i).getGradeName() + result.getData().get(i).getClassName(),
                                            false);
                                    data.add(info);
                                }
                                if (classList == null) {
                                    for (int j = 0; j < data.size(); j++) {
                                        data.get(j).setIschecked(true);
                                    }
                                } else {
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < classList.size(); j++) {
                                            if (data.get(i).getId() == classList.get(j)) {
                                                data.get(i).setIschecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 幼儿
     * @param classid
     * @param fanganId
     * @param nLesseeDb
     */
    private void getStudent(int classid, int fanganId, String nLesseeDb) {
        // Student request for mode 7, sending both ids as strings. Each row's label shows the
        // student name followed by the parent name in parentheses.
        ApiService.Utils.getAidService().getStudent(classid + "", fanganId + "", nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FinanceStudentInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed student load closes the picker with code 105 and the
                        // placeholder string.
                        showToast(R.string.bb_network_error);
                        Intent intent = new Intent();
                        intent.putExtra("students", "888");
                        setResult(105, intent);
                        finish();
                    }

                    @Override
                    public void onNext(Result<List<FinanceStudentInfo>> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            data.clear();
                            if (whereId == 7) {
                                data.add(new MessageChooseInfo(0, "全部", false));
                                for (int i = 0; i < result.getData().size(); i++) {
                                    MessageChooseInfo info = new MessageChooseInfo(
                                            result.getData().get(i).getStudentId(),
                                            result.getData().get(i).getStudentName() + "(家长：" + result.getData().get(i).getParentName() + ")",
                                            false);
                                    data.add(info);
                                }
                                // Only earlier selections are re-checked. Row 0 is never checked
                                // here, even when every student id was passed in.
                                if (studentList != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < studentList.size(); j++) {
                                            if (data.get(i).getId() == studentList.get(j)) {
                                                data.get(i).setIschecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * 方案
     * @param nLesseeDb
     */
    private void getFanganOne(String nLesseeDb) {
        // Same plan request as getFangan, but for single choice in mode 8. It adds no "all" row.
        ApiService.Utils.getAidService().getFanganList("0", nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FangAnInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure this loader only shows the toast. The screen stays open with
                        // an empty list, and return or back still close it.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<List<FangAnInfo>> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            data.clear();
                            if (whereId == 8) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    MessageChooseInfo info = new MessageChooseInfo(
                                            result.getData().get(i).getId(),
                                            result.getData().get(i).getSchemaName(),
                                            false);
                                    data.add(info);
                                }
                                // A fanganid of 0 leaves every row unchecked. An id missing from
                                // the response has the same effect.
                                if (fanganid != 0) {
                                    for (int j = 0; j < data.size(); j++) {
                                        if (data.get(j).getId() == fanganid) {
                                            data.get(j).setIschecked(true);
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 班级
     */
    private void getClassOne(String nLesseeDb) {
        // Mode 9 always uses the request from getClassYuanzhang, whatever the user type, and
        // builds single-choice class rows without an "all" row.
        ApiService.Utils.getAidService().getClassYuanzhang(nLesseeDb)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<FinanceClassInfo>>>(MessageFragmentChooseActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As in getFanganOne, a failure only shows the toast and leaves the screen
                        // open.
                        showToast(R.string.bb_network_error);
                    }

                    @Override
                    public void onNext(Result<List<FinanceClassInfo>> result) {
                        super.onNext(result);
                        if (result.isRet()) {
                            data.clear();
                            if (whereId == 9) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    MessageChooseInfo info = new MessageChooseInfo(
                                            result.getData().get(i).getClassId(),
                                            result.getData().get(i).getGradeName() + result.getData().get(i).getClassName(),
                                            false);
                                    data.add(info);
                                }
                                // Pre-checks the row matching classId. A value of 0 or an unknown
                                // id leaves nothing checked.
                                if (classId != 0) {
                                    for (int j = 0; j < data.size(); j++) {
                                        if (data.get(j).getId() == classId) {
                                            data.get(j).setIschecked(true);
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    //系统返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, is handled here. It closes the
        // screen the same way the return button does, with each mode's placeholder result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (whereId == 1 || whereId == 3) {
                Intent intent = new Intent();
                intent.putExtra("mType", 100);
                intent.putExtra("txtRange", "888");
                setResult(101, intent);
                finish();
            } else if (whereId == 2 || whereId == 4) {
                Intent intent = new Intent();
                intent.putExtra("tagIds", "888");
                setResult(102, intent);
                finish();
            } else if (whereId == 5) {
                Intent intent = new Intent();
                intent.putExtra("fangans", "888");
                setResult(103, intent);
                finish();
            } else if (whereId == 6) {
                Intent intent = new Intent();
                intent.putExtra("classs", "888");
                setResult(104, intent);
                finish();
            } else if (whereId == 7) {
                Intent intent = new Intent();
                intent.putExtra("students", "888");
                setResult(105, intent);
                finish();
            } else if (whereId == 8) {
                Intent intent = new Intent();
                intent.putExtra("fanganname", "888");
                setResult(106, intent);
                finish();
            } else if (whereId == 9) {
                Intent intent = new Intent();
                intent.putExtra("classname", "888");
                setResult(107, intent);
                finish();
            }
            // The event is consumed even when no mode branch matched, so for an unknown whereId
            // the back key leaves the screen open.
            return true;
        }
        // Other keys, and repeated back-key events, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
