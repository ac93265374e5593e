package nursery.com.aorise.asnursery.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.Utils;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber01;
import nursery.com.aorise.asnursery.network.entity.response.IsVipInfo;
import nursery.com.aorise.asnursery.network.entity.response.More;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.UserInfo;
import nursery.com.aorise.asnursery.ui.activity.applyinfo.ApplyInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ClassContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.cookbook.CookBookActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeOneActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeTwoActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryinfo.NurseryInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.ShuttleRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsFragmentActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudFragment extends Fragment implements AdapterView.OnItemClickListener {
    private CommonAdapter<More> adapter;
    private ImageView imageView;


    private Recived1 mRecived;
    private int stuId, userType;
    private String token;
    private boolean showCloudPoint = false;
    private SharedPreferences sp, school;
    private String nLesseeDb;
    private String stuVipDate;
    private String classList;
    private ArrayList<More> mores;
    Unbinder unbinder;
    @BindView(R.id.cloud_listview)
    ListView cloudListview;

    public static CloudFragment newInstance() {
        return new CloudFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            doNetWork(stuId + "", nLesseeDb, token);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecived = new Recived1();
        IntentFilter intentFilter = new IntentFilter();  //注册广播
        intentFilter.addAction("com.tongzhi");
        getActivity().registerReceiver(mRecived, intentFilter);
        mores = new ArrayList<>();
        sp = getContext().getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
        userType = sp.getInt("userType", 0);
        initdata();
        school = getContext().getSharedPreferences("School", Activity.MODE_PRIVATE);
        boolean tag1 = school.getBoolean("tag1", false);
        boolean tag2 = school.getBoolean("tag2", false);
        boolean tag3 = school.getBoolean("tag3", false);
        classList = sp.getString("classList", "");
        stuVipDate = sp.getString("stuVipDate", "");

        More more;
        switch (userType) {
            case 0:
            case 2:
                More more0 = new More("消息管理", "妈妈，有重要消息记得要看哦！", R.drawable.informs);
                more0.setMes(tag1);
                mores.add(more0);
                More more1 = new More("接送记录", "妈妈，我到学校， 再也不用担心我的安全了。", R.drawable.pickup);
                mores.add(more1);
                More more2 = new More("在线请假", "请在这里帮我请假，老师们才不会担心我！", R.drawable.leave);
                mores.add(more2);

                More morePBB = new More("宝贝在线", "“BB乐”让您随时随地观看宝贝在校视频，安心！", R.drawable.babyonline);
                mores.add(morePBB);
                More moreClass = new More("园长信箱", "有什么需要和园长妈妈说的吗？可以写信给她哦！", R.drawable.letterbox);
                mores.add(moreClass);
                More moreDriver = new More("校车查询", "可以随时看到校车在哪里，方便您的接送！", R.drawable.schoolbusquery);
                mores.add(moreDriver);

                More more3 = new More("用药提醒", "今天要吃什么药，老师会按您吩咐喂我吃的，您放心！", R.drawable.remindmedication);
                mores.add(more3);
                More more4 = new More("联系簿", "老师们的电话都在这里，您可以随时查看。", R.drawable.contacts);
                mores.add(more4);
                More more5 = new More("本周食谱", "今天吃了好多好吃的，爸爸，您也看到了吗？", R.drawable.recipe);
                mores.add(more5);

                more = new More("园所概况", "我们幼儿园可漂亮了，游乐场、阅览室等好多好玩地方。", R.drawable.nurseryintro);
                mores.add(more);
                break;
            case 1:
                More more7 = new More("消息管理", "教育局、园区、老师发布的消息。", R.drawable.informs);
                more7.setMes(tag1);
                mores.add(more7);
                More more8 = new More("请假申请", "查看请假的幼儿情况", R.drawable.leave);
                more8.setMes(tag2);
                mores.add(more8);
                More more9 = new More("用药提醒", "生病幼儿需要吃药，请按照家长要求给幼儿用药。", R.drawable.remindmedication);
                more9.setMes(tag3);
                mores.add(more9);
                More moreP = new More("宝贝在线", "“BB乐”让您随时随地观看幼儿实时视频。", R.drawable.babyonline);
                mores.add(moreP);
                More more10 = new More("联系簿", "家长们电话都在这里，您可以随时查看。", R.drawable.contacts);
                mores.add(more10);
                More more11 = new More("本周食谱", "查看本周食谱内容。", R.drawable.recipe);
                mores.add(more11);
                More moreDriver1 = new More("校车查询", "可以随时看到校车在哪里，方便家长接送！", R.drawable.schoolbusquery);
                mores.add(moreDriver1);
                More moreSign = new More("签到统计", "点击查看今天考勤情况。", R.drawable.sign);
                mores.add(moreSign);
                more = new More("园所概况", "我们幼儿园可漂亮了，游乐场、阅览室等好多好玩地方。", R.drawable.nurseryintro);
                mores.add(more);

                break;
            case 5:
                More more14 = new More("通知管理", "教育局、园区、老师发布的公告通知。", R.drawable.informs);
                more14.setMes(tag1);
                mores.add(more14);
                More moreSign1 = new More("签到统计", "点击查看今天考勤情况。", R.drawable.sign);
                mores.add(moreSign1);
                More more15 = new More("联系簿", "家长们电话都在这里，您可以随时查看。", R.drawable.contacts);
                mores.add(more15);

                More moreP1 = new More("宝贝在线", "“BB乐”让您随时随地观看幼儿实时视频。", R.drawable.babyonline);
                mores.add(moreP1);

                more = new More("园所概况", "我们幼儿园可漂亮了，游乐场、阅览室等好多好玩地方。", R.drawable.nurseryintro);
                mores.add(more);
                More moreClass1 = new More("园长信箱", "有什么需要和园长妈妈说的吗？可以写信给她哦！", R.drawable.letterbox);
                mores.add(moreClass1);
                More more17 = new More("校车查询", "可以随时看到校车在哪里，方便家长接送！", R.drawable.schoolbusquery);
                mores.add(more17);
                more = new More("报名信息", "有人报名吗？点击这里查看", R.drawable.baoming);
                mores.add(more);
                more = new More("本周食谱", "查看本周食谱内容。", R.drawable.recipe);
                mores.add(more);
                break;
            default:
                break;
        }
        adapter = new CommonAdapter<More>(getContext(), R.layout.cloud_listview_item, mores) {
            @Override
            protected void convert(ViewHolder holder, More more, final int position) {
                holder.setImageResource(R.id.img_cloud, more.getSrc());
                holder.setText(R.id.txt_cloud_up, more.getUp());
                holder.setText(R.id.txt_cloud_down, more.getDown());
                More current = mores.get(position);
                imageView = holder.getView(R.id.red_point1);
                if (current.isMes()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }

            }
        };
        cloudListview.setAdapter(adapter);
        cloudListview.setOnItemClickListener(this);
        return view;
    }

    private void initdata() {
        stuId = sp.getInt("childId", 0);
        nLesseeDb = sp.getString("nLesseeDb", "");
        token = sp.getString("token", "");

        doNetWork(stuId + "", nLesseeDb, token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mRecived);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged(); //跳转更新界面
    }

    private ChangeRedPoint onButtonClick;

    public ChangeRedPoint getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(ChangeRedPoint onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface ChangeRedPoint {
        void onClicks();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (userType != 0) {
            SharedPreferences tag = getContext().getSharedPreferences("School", Activity.MODE_PRIVATE);
            switch (mores.get(position).getUp()) {
                case "通知管理":
                    tag.edit().putBoolean("tag1", false).apply();
                    for (More more : mores) {
                        if (more.getUp().equals("通知管理")) {
                            more.setMes(false);
                        }
                    }
                    hideRedPoint(mores);
                    startActivity(new Intent(getActivity(), InformListTypeOneActivity.class));
                    break;
                case "消息管理":
                case "公告通知":
                    tag.edit().putBoolean("tag1", false).apply();
                    for (More more : mores) {
                        if (more.getUp().equals("公告通知") || more.getUp().equals("消息管理")) {
                            more.setMes(false);
                        }
                    }
                    hideRedPoint(mores);
                    Intent intent1 = new Intent(getActivity(), userType == 1 ? InformListTypeOneActivity.class : InformListTypeTwoActivity.class);
                    startActivity(intent1);
                    break;
                case "在线请假":
                    Intent intent2 = new Intent(getActivity(), OnlineLeaveActivity.class);
                    startActivity(intent2);
                    break;
                case "请假申请":
                    tag.edit().putBoolean("tag2", false).apply();
                    for (More more : mores) {
                        if (more.getUp().equals("请假申请")) {
                            more.setMes(false);
                        }
                    }
                    hideRedPoint(mores);
                    Intent intent3 = new Intent(getActivity(), OnlineLeaveRecordActivity.class);
                    startActivity(intent3);
                    break;
                case "用药提醒":
                    tag.edit().putBoolean("tag3", false).apply();
                    for (More more : mores) {
                        if (more.getUp().equals("用药提醒")) {
                            more.setMes(false);
                        }

                    }
                    hideRedPoint(mores);
                    if (userType == 2) {
                        Intent intent4 = new Intent(getActivity(), MedicationRemindActivity.class);
                        startActivity(intent4);
                    } else if (userType == 1) {
                        Intent intent5 = new Intent(getActivity(), MedicationRemindRecordActivity.class);
                        startActivity(intent5);
                    }
                    break;
                // 接送记录
                case "接送记录":
                    startActivity(new Intent(getActivity(), ShuttleRecordActivity.class));
                    break;
                // 联系簿
                case "联系簿":
                    if (userType == 1 || userType == 2) {
                        Intent intent = new Intent(getActivity(), ContactsActivity.class);
                        startActivity(intent);
                    } else if (userType == 5) {
                        Intent intent = new Intent(getActivity(), ClassContactsActivity.class);
                        startActivity(intent);
                    }
                    break;
                // 宝贝在线
                case "宝贝在线":
                    sp = getActivity().getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
                    stuVipDate = sp.getString("stuVipDate", "");
                    if (userType == 2) {
                        if ("1".equals(stuVipDate)) {
                            startActivity(new Intent(getActivity(), BabyOnlinActivity.class));
                        } else {
                            Toast.makeText(getActivity(), "暂无权限！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(getActivity(), BabyOnlinActivity.class));
                    }

                    break;
                case "园所概况":
                    startActivity(new Intent(getActivity(), NurseryInfoActivity.class));
                    break;
                case "本周食谱":
                    startActivity(new Intent(getActivity(), CookBookActivity.class));
                    break;
                case "园长信箱":
                    startActivity(new Intent(getActivity(), ChildStarRecordActivity.class));
                    break;

                case "校车管理":
                case "校车查询":
                    startActivity(new Intent(getActivity(), SchoolBusActivity.class));
                    break;
                case "签到统计":
                    if (userType == 1) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<UserInfo.ClassListBean>>() {
                        }.getType();
                        List<UserInfo.ClassListBean> classListBeans = gson.fromJson(classList, type);
                        if (classListBeans != null && classListBeans.size() != 0) {
                            startActivity(new Intent(getActivity(), SignStatisticsActivity.class));
                        } else {
                            Toast.makeText(getActivity(), "没有关联的班级！", Toast.LENGTH_SHORT).show();
                        }

                    } else if (userType == 5) {
                        startActivity(new Intent(getActivity(), SignStatisticsFragmentActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "没有关联的班级！", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case "报名信息":
                    startActivity(new Intent(getActivity(), ApplyInfoActivity.class));
                    break;
            }

        } else {
            Utils.showDialog(getContext());
        }

    }

    private void hideRedPoint(List<More> mores) {
        showCloudPoint = false;
        for (More more : mores) {
            if (more.isMes()) {
                showCloudPoint = true;
            }
        }
        if (!showCloudPoint) {
            SharedPreferences abc = getActivity().getSharedPreferences("School",
                    Activity.MODE_PRIVATE);
            abc.edit().putBoolean("showRedPoint", false).apply();
            showCloudPoint = false;
            onButtonClick.onClicks();
        }

    }




    // 广播接收消息
    public class Recived1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getExtras().getString("name");
            if (name != null) {
                switch (name) {
                    case "gonggao":
                        for (More more : mores) {
                            if (more.getUp().equals("公告通知") || more.getUp().equals("通知管理") || more.getUp().equals("消息管理")) {
                                more.setMes(true);
                                school.edit().putBoolean("tag1", true).apply();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "qingjia":
                        for (More more : mores) {
                            if (more.getUp().equals("请假申请")) {
                                more.setMes(true);
                                school.edit().putBoolean("tag2", true).apply();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "yongyao":
                        for (More more : mores) {
                            if (more.getUp().equals("用药提醒")) {
                                more.setMes(true);
                                school.edit().putBoolean("tag3", true).apply();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }

            }
        }
    }
    private void doNetWork(String stuIdcheng, String nLesseeDb, String token) {
        if (userType == 2) {
            System.out.println("zhngzai caozuo  ");
            System.out.println(stuIdcheng);
            System.out.println(nLesseeDb);
            ApiService.Utils.getAidService().ParentIsVip(stuIdcheng, nLesseeDb, token)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber01<Result<IsVipInfo>>(getActivity()) {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            System.out.println(e.getCause());

                        }

                        @Override
                        public void onNext(Result<IsVipInfo> paResult) {
                            super.onNext(paResult);
                            if (paResult.isRet()) {
                                System.out.println("YYYYYYYYYY:::"+paResult.getData().getIsVip());
                                if (paResult.getData().getIsVip().equals("Y")) {
                                    //宝贝vip
                                    sp.edit().putString("stuVipDate","1").commit();
                                } else {
                                    //取消vip
                                    sp.edit().putString("stuVipDate","0").commit();
                                }
                            }
                        }
                    });
        }

     }

}
