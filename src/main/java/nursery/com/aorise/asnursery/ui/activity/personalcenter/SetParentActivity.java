/*
 * Lists the relatives linked to a child and lets the user add one secondary relative, delete a
 * secondary one, or edit the first row's name or relation. Session values (ids, nLesseeDb, token,
 * own phone) are read from the UserInfo preferences in initData and passed to every ApiService
 * call. Add, delete and update each end, on success, by emptying the shared list and calling
 * getParentList, which refills it and refreshes the adapter on the main thread. The row rules in
 * the adapter rely on the logged-in user's record being at index 0.
 */
package nursery.com.aorise.asnursery.ui.activity.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.baseadapter.CommonAdapter;
import nursery.com.aorise.asnursery.base.baseadapter.ViewHolder;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.ParentInfo;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说明：设置亲属
 */
public class SetParentActivity extends BBBaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_home_helpgroup_previous)
    RelativeLayout rlHomeHelpgroupPrevious;
    @BindView(R.id.setparent_listview)
    ListView setparentListview;
    @BindView(R.id.btn_add_parent)
    Button btnAddParent;

    /**
     * These ids and strings are filled from the UserInfo preferences in initData; a missing key
     * gives 0 or "", and that value is sent to the server as it is.
     */
    private int childId;
    private String nLesseeDb;
    private int nurseryId;
    private String token;
    private int createUser;
    private int userId;
    private int editUser;
    /**
     * Holds the "phone" preference; the add dialog compares the entered number against it to
     * refuse adding the own account as a relative.
     */
    private String username;

    /**
     * Shared by the adapter and all request callbacks; it is changed only on the main thread, and
     * each change is followed by notifyDataSetChanged.
     */
    private ArrayList<ParentInfo> list;
    private CommonAdapter<ParentInfo> adapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_parent);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
        // Both views route to this activity's onClick, which tells them apart by view id.
        rlHomeHelpgroupPrevious.setOnClickListener(this);
        btnAddParent.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        SharedPreferences prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        childId = prefs.getInt("childId", 0);
        userId = prefs.getInt("id", 0);
        editUser = prefs.getInt("editUser", 0);
        nurseryId = prefs.getInt("nurseryId", 0);
        createUser = prefs.getInt("createUser", 0);
        nLesseeDb = prefs.getString("nLesseeDb", "");
        username = prefs.getString("phone", "");//父母自己的账号
        token = prefs.getString("token", "");

        list = new ArrayList<ParentInfo>();
        // Row views are recycled, so convert sets every label, visibility and listener on each
        // bind instead of relying on what a reused view already holds.
        adapter = new CommonAdapter<ParentInfo>(SetParentActivity.this, R.layout.setparent_item, list) {
            @Override
            protected void convert(ViewHolder holder, ParentInfo s, final int position) {
                final ParentInfo info = list.get(position);
                ImageView deleteParent = holder.getView(R.id.delete_parent);
                ImageView updateRelations = holder.getView(R.id.img_update_relation);
                ImageView updateName = holder.getView(R.id.img_update_name);
                LinearLayout layoutName = holder.getView(R.id.ll_my_update_name);
                LinearLayout layoutRelation = holder.getView(R.id.ll_my_update_relation);
                // A psPrimary of 1 marks the own account: its delete icon is hidden and the edit
                // icons shown; any other row shows delete and hides both edit icons.
                if (info.getPsPrimary() == 1) {
                    holder.setText(R.id.txt_isPrimary, "本号");
                    deleteParent.setVisibility(View.INVISIBLE);
                    updateRelations.setVisibility(View.VISIBLE);
                    updateName.setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.txt_isPrimary, "亲属副号");
                    deleteParent.setVisibility(View.VISIBLE);
                    updateRelations.setVisibility(View.GONE);
                    updateName.setVisibility(View.GONE);
                }
                // The captured position is read again when the icon is tapped, so it indexes the
                // list as it stands at that moment.
                deleteParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//自己号不能删除
                        // Only rows whose isParent is 0 open the confirm dialog; on any other row
                        // the tap does nothing.
                        if (list.get(position).getIsParent() == 0) {
                            new AlertDialog.Builder(SetParentActivity.this)
                                    .setTitle("确定要删除吗？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The delete request is sent only after the user
                                            // confirms.
                                            deleteParent(position);
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                //list主副号属性都相同
                holder.setText(R.id.txt_my_phone, info.getPPhone());
                holder.setText(R.id.txt_my_name, info.getPName());
                holder.setText(R.id.txt_my_relation, info.getRelation());
                // Only row 0 gets working edit handlers; every other row gets empty ones, which
                // overwrite row 0's handlers when its view is recycled for another position.
                if (position == 0) {//第一条用户为当前登陆用户
                    layoutName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final ParentInfo entity = list.get(position);
                            // Editing needs row 0 to be both the own account (psPrimary 1) and a
                            // parent (isParent 1); otherwise a toast refuses and no dialog opens.
                            if (entity.getPsPrimary() == 1 && entity.getIsParent() == 1) {//本号且为主家长
                                // editName true makes the dialog edit the name.
                                showDialogUpdateInfo(SetParentActivity.this,
                                        String.valueOf(list.get(0).getId()),
                                        nLesseeDb,
                                        list.get(0).getPName(),
                                        "",
                                        String.valueOf(userId),
                                        token, true);
                            } else {
                                showToast("此账号不能修改信息");
                            }
                        }
                    });
                    layoutRelation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final ParentInfo entity = list.get(position);
                            // Same check as for the name; the dialog is prefilled with row 0's
                            // relation instead.
                            if (entity.getPsPrimary() == 1 && entity.getIsParent() == 1) {
                                // editName false makes the dialog edit the relation.
                                showDialogUpdateInfo(SetParentActivity.this,
                                        String.valueOf(list.get(0).getId()),//主键
                                        nLesseeDb,
                                        "",
                                        list.get(0).getRelation(),
                                        String.valueOf(userId),
                                        token, false);
                            } else {
                                showToast("此账号不能修改信息");
                            }
                        }
                    });
                } else {
                    // Empty handlers replace any earlier ones, so tapping these areas on a
                    // non-first row does nothing.
                    layoutName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    layoutRelation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }
        };
        // The adapter is attached before the first fetch, so the callback's notifyDataSetChanged
        // updates a ListView that already shows this list.
        setparentListview.setAdapter(adapter);
        getParentList();
    }


    /**
     * The row is identified to the server by its sysUserId, sent with childId, userId, nurseryId,
     * nLesseeDb and token, all as strings.
     */
    private void deleteParent(final int position) {
        int sysUserId = list.get(position).getSysUserId();//对应该记录的sysUserId
        ApiService.Utils.getAidService().deleteParent(nLesseeDb,
                String.valueOf(sysUserId), String.valueOf(childId), String.valueOf(userId), token, String.valueOf(nurseryId))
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
                        // On success the list is emptied and the adapter notified before the
                        // reload, so no rows show until getParentList returns; a non-zero code
                        // shows the server's message and leaves the list unchanged.
                        if (result.getCode() == 0) {//删除成功，不能删除本号，刷新数据
                            showToast("删除成功");
                            list.clear();
                            adapter.notifyDataSetChanged();
                            getParentList();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches all relative records for childId as seen by userId; the result replaces the whole
     * list rather than merging into it.
     */
    private void getParentList() {
        ApiService.Utils.getAidService().getParentList(String.valueOf(childId),//孩子Id
                String.valueOf(userId),//登入用户Id
                nLesseeDb,
                token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<List<ParentInfo>>>(SetParentActivity.this) {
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
                    public void onNext(Result<List<ParentInfo>> result) {
                        super.onNext(result);
                        // A non-zero code is ignored here, so the list keeps its current contents,
                        // which are empty after any clear done by a change request.
                        if (result.getCode() == 0) {
                            list.clear();
                            list.addAll(result.getData());//0为绑定的自己的号，
                            // The add button is touched only when more than one record returns:
                            // with two records and row 0's isParent 1 it shows, with isParent 0 it
                            // hides; with zero or one record it keeps its earlier state.
                            if (result.getData().size() > 1) {
                                if (result.getData().get(0).getIsParent() == 1) {
                                    btnAddParent.setVisibility(View.VISIBLE);
                                } else {
                                    btnAddParent.setVisibility(View.INVISIBLE);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_home_helpgroup_previous:
                finish();
                break;
            case R.id.btn_add_parent:
                // Add is allowed while fewer than two records are listed, the own row plus no
                // relative; e.g. with two records a toast refuses and no dialog opens.
                if (list.size() < 2) {
                    showDialogAddParent(this);
                } else {
                    showToast("最多只能添加一个家长！");
                }
                break;
        }

    }


    /**
     * Collects name, relation and phone for a new relative; the dialog stays open on invalid input
     * and closes only when the request is about to be sent.
     */
    private void showDialogAddParent(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addparent, null);
        TextView sure = (TextView) view.findViewById(R.id.dialog_btn_sure);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_btn_cancle);
        final EditText edt_dialog_name = (EditText) view.findViewById(R.id.edt_dialog_name);
        edt_dialog_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A toast warns once the text passes 10 characters; afterTextChanged then trims
                // it.
                if (s.length() > 10)
                    Toast.makeText(mContext, "最多只能输入10个字符", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is cut back to its first 10 characters, e.g. pasting 13 keeps 10, and the
                // cursor moves to the end of the trimmed text.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                    edt_dialog_name.setSelection(s.length());
                }
            }
        });
        final EditText edt_dialog_relation = (EditText) view.findViewById(R.id.edt_dialog_relation);
        edt_dialog_relation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 10)
                    Toast.makeText(mContext, "最多只能输入10个字符", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Relation text is trimmed to 10 characters the same way.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }
            }
        });
        final EditText edt_dialog_phone = (EditText) view.findViewById(R.id.edt_dialog_phone);
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set on the window after show, replacing the builder's default
        // content.
        dialog.getWindow().setContentView(view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts in the custom view bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_dialog_name.getText().toString();
                String relation = edt_dialog_relation.getText().toString();
                String phone = edt_dialog_phone.getText().toString();
                // Checks run in order: the own number is refused first, then any empty field, then
                // the phone must be exactly 11 characters; e.g. a 10-digit entry fails only the
                // last check and keeps the dialog open.
                if (!phone.equals(username)) {
                    if (name.length() > 0 && relation.length() > 0 && phone.length() > 0) {
                        if (phone.length() == 11) {
                            //请求后台添加
                            dialog.dismiss();
                            addParent(name, relation, phone);
                        } else {
                            showToast("请输入11位电话号码！");
                        }
                    } else {
                        showToast("家长信息不能为空！");
                    }
                } else {
                    showToast("不能添加本号为副家长！");
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the new relative with the session's nLesseeDb, nurseryId, childId, userId and token;
     * success reloads the list, any other code shows the server's message.
     */
    private void addParent(String name, String relation, String phone) {
        ApiService.Utils.getAidService().addParent(nLesseeDb, String.valueOf(nurseryId), String.valueOf(childId), name, relation
                , phone, String.valueOf(userId), token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(SetParentActivity.this) {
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
                            showToast("添加成功");
                            list.clear();
                            adapter.notifyDataSetChanged();
                            getParentList();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * editName picks the field: the name or the relation prefills the dialog, and the edited text
     * is sent in its place with "" for the other. null for either throws.
     */
    public void showDialogUpdateInfo(final Context mContext, final String parentId, final String nLesseeDb, final String name, final String relation, final String editId, final String token, final boolean editName) {
        // Builds the same kind of custom-view dialog as the add dialog, with one EditText capped
        // at 10 characters.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_info, null);
        TextView sure = (TextView) view.findViewById(R.id.dialog_btn_sure);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_btn_cancle);
        final EditText edit_update_info = (EditText) view.findViewById(R.id.edit_update_info);
        edit_update_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 10)
                    Toast.makeText(mContext, "最多只能输入10个字符", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }
            }
        });
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The dialog opens prefilled with the current value of whichever field editName selects.
        if (!editName) {
            edit_update_info.setText(relation);
        } else {
            edit_update_info.setText(name);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent; the text is sent as typed,
                // including an empty string.
                dialog.dismiss();
                if (!editName) {
                    updateParentInfo(mContext, parentId, nLesseeDb, "", edit_update_info.getText().toString(), editId, token);
                } else {
                    updateParentInfo(mContext, parentId, nLesseeDb, edit_update_info.getText().toString(), "", editId, token);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * mContext is used both for the subscriber and the success toast; the list and adapter updated
     * here belong to this activity.
     */
    public void updateParentInfo(final Context mContext, String parentId, String nLesseeDb, String name, String relation, String editId, String token) {
        ApiService.Utils.getAidService().updateParentInfo(parentId, nLesseeDb, name, relation, editId, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Object>>(mContext) {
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
                        // A code of 0 clears and reloads the list, so the edited name or relation
                        // comes back from the server rather than from local state.
                        if (result.getCode() == 0) {
                            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            getParentList();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
