/*
 * Shows the signed-in user's contact list and starts a phone call when a row's number is tapped.
 * initView inflates the layout, binds the views and attaches a CommonAdapter to the shared list.
 * initData reads the stored profile and, by userType, fetches either class teachers (type 2, keyed
 * by classId) or parents (type 1, keyed by teaId) through ApiService. The network work runs on an
 * IO thread, and results are appended to list on the main thread. Dialing goes through call(),
 * which on API 23 and above may first ask for CALL_PHONE; onRequestPermissionsResult then retries
 * with the number kept in telPhone.
 */
package nursery.com.aorise.asnursery.ui.activity.contacts;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.ContactModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsActivity extends BBBaseActivity {

    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.img_pre)
    ImageView imgPre;
    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.class_contacts_listview)
    ListView classContactsListview;

    /**
     * Backing list handed to the adapter; both fetch callbacks only append to it and nothing in
     * this class clears it.
     */
    private ArrayList<ContactModel> list;
    private CommonAdapter<ContactModel> adapter;

    /**
     * Tenant database name and auth token from the "UserInfo" preferences, passed with each
     * request; both fall back to an empty string when absent.
     */
    String nLesseeDb;
    String token;

    /**
     * Request code that links the request made in checkReadPermission to the matching branch of
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Number from the last tapped row, kept so the call can be placed after the permission dialog
     * returns.
     */
    private String telPhone;

    /**
     * classId, teacherId and usertype are loaded in initData with 0 as the default; usertype
     * decides which list is fetched and how rows are labelled and dialed.
     */
    int classId;
    int teacherId;
    int usertype;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contacts);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        list = new ArrayList<>();

        adapter = new CommonAdapter<ContactModel>(this, R.layout.contacts_listview_item, list) {
            @Override
            protected void convert(ViewHolder holder, final ContactModel item, int position) {
                // Type 2 shows the teacher's name, and type 1 shows student name, relation and
                // parent name; for any other type no name text is set here.
                if (usertype == 2) {
                    holder.setText(R.id.txt_name, "班级教师（" + item.getTName() + ")");
                } else if (usertype == 1) {
                    holder.setText(R.id.txt_name, item.getsName() + item.getPsRelation() + "(" + item.getpName() + ")");
                }
                TextView textView = (TextView) holder.getView(R.id.txt_phonenum);
                // The listener is set on each bind and captures this row's item, so a tap dials
                // the tapped row's contact: the teacher phone for type 2, and the parent phone for
                // every other type.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (usertype == 2) {
                            telPhone = item.getTPhone();
                            call("tel:" + telPhone);
                        } else {
                            telPhone = item.getpPhone();
                            call("tel:" + telPhone);
                        }

                    }
                });
            }
        };
        classContactsListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Profile values are read once per initData call; a missing int key yields 0, which
        // matches none of the branches below.
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        classId = sharedPreferences.getInt("classId", 0);
        usertype = sharedPreferences.getInt("userType", 0);
        teacherId = sharedPreferences.getInt("teaId", 0);
        nLesseeDb = sharedPreferences.getString("nLesseeDb", "");
        token = sharedPreferences.getString("token", "");
        // Type 2 loads teachers by classId, type 1 loads parents by teaId, and type 5 goes to
        // getParTeaContacts; any other type requests nothing and the list stays empty.
        if (usertype == 2) {
            getTeacherContacts();
        } else if (usertype == 1) {
            getParentContacts();
        } else if (usertype == 5) {
            getParTeaContacts();
        }
    }

    private void getParTeaContacts() {
    }

    /**
     * 获取家长联系人
     */
    private void getParentContacts() {
        // teacherId is sent as a string; subscribeOn keeps the request off the main thread and
        // observeOn brings onNext back to it so the adapter can be touched.
        ApiService.Utils.getAidService().getParentContacts(String.valueOf(teacherId), nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<ContactModel>>>(this) {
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
                    public void onNext(Result<List<ContactModel>> result) {
                        super.onNext(result);
                        // Code 0 means success: non-null data is appended and the list redrawn,
                        // and null data leaves the list as it was; any other code shows the server
                        // message as a toast.
                        if (result.getCode() == 0) {
                            List<ContactModel> data = result.getData();
                            if (data != null) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(result.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取班级教师联系人
     */
    private void getTeacherContacts() {
        // Same pipeline as getParentContacts but keyed by classId; because results are appended, a
        // second run would list every row twice.
        ApiService.Utils.getAidService().getTeacherContacts(String.valueOf(classId), nLesseeDb, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<ContactModel>>>(this) {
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
                    public void onNext(Result<List<ContactModel>> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            List<ContactModel> data = result.getData();
                            if (data != null) {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(result.getMessage());
                        }

                    }
                });
    }

    /**
     * The back row closes this screen.
     */
    @OnClick(R.id.rl_home_helpgroup_previous)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns true only when the permission is already held; otherwise it starts an asynchronous
     * request and returns false, and the outcome arrives later in onRequestPermissionsResult.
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
        // Dials the saved telPhone again only when the first result is a grant.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty grantResults, as when the request is interrupted, is treated like a denial
            // and only shows a toast.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call("tel:" + telPhone);
            }
        }
    }

    /**
     * Expects a full tel: URI. ACTION_CALL places the call directly rather than opening the
     * dialer, which is why CALL_PHONE is required on API 23 and above.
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

    @Override
    protected void initEvent() {

    }
}
