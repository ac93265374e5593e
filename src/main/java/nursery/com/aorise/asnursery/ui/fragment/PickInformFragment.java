/*
 * Shows a searchable, paged list of notices fetched for the signed-in user and opens one in a
 * detail screen when tapped. onCreateView reads the lessee database, phone, token and user type
 * from the "UserInfo" preferences and builds the adapter over list. onResume, the search button,
 * pull-to-refresh and load-more then call one of two fetch methods, chosen by userType, which
 * append each reply page to list. pageIndex, totalPage and loadSerial are shared by all these
 * paths: page-1 loads clear list first, later pages add to it, and a failed later page winds
 * pageIndex back.
 */
package nursery.com.aorise.asnursery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import nursery.com.aorise.asnursery.network.entity.response.InformModel;
import nursery.com.aorise.asnursery.network.entity.response.Information;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.ui.activity.information.InformParTeaDetailsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PickInformFragment extends Fragment implements BaseRefreshListener, TextWatcher, AdapterView.OnItemClickListener {


    Unbinder unbinder;
    /** The requests that fill the bound views; dropped with them in onDestroyView. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.inform_listview)
    ListView informListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    private CommonAdapter<InformModel> adapter;
    /**
     * Backing data of the adapter, created in onCreateView, so onResume and the click handlers
     * rely on the view already existing. Items are appended in reply order, so a ListView position
     * equals an index here.
     */
    private ArrayList<InformModel> list;
    private String nLesseeDb, username, token;
    /**
     * pageIndex is the page last requested, counted from 1, and pageNum is the page size sent to
     * the server. totalPage comes from the latest successful reply and stays 0 until one arrives,
     * so load-more before then requests nothing.
     */
    private int pageIndex = 1, pageNum = 10, totalPage = 0, requestCode = 2;
    /**
     * Time in milliseconds of the last accepted list tap, used by onItemClick; the starting 0 lets
     * the first tap through.
     */
    private double mExitTime = 0;
    /**
     * Read once per view creation: 1 picks the teacher list and 5 the leader list.
     */
    private int usertype;
    /**
     * Raised by each page-1 load; replies from an older value are dropped.
     */
    private int loadSerial = 0;

    /**
     * Reloads from page 1 each time the fragment resumes, for example on return from the detail
     * screen, so read-status colours are current. The current search text is applied. A userType
     * other than 1 or 5 loads nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing before the request, and notifying the adapter, keeps old rows from showing
        // while the reply is on its way.
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        if (usertype == 1) {
            getTeacherInformList(edtTitle.getText().toString());
        } else if (usertype == 5) {
            getLeaderInformList(edtTitle.getText().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_inform, container, false);
        unbinder = ButterKnife.bind(this, view);
        list = new ArrayList<>();
        // Missing keys give empty strings and a userType of 0.
        SharedPreferences pref = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        nLesseeDb = pref.getString("nLesseeDb", "");
        username = pref.getString("phone", "");
        token = pref.getString("token", "");
        usertype = pref.getInt("userType", 0);
        initViews();
        return view;
    }

    private void initViews() {
        // convert fills a recycled row for item t each time the list draws it.
        adapter = new CommonAdapter<InformModel>(getActivity(), R.layout.inform_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, InformModel t, int position) {
                holder.setText(R.id.txt_inform, t.getiTitle());
                // Keeps the text before the first space of createTime, so "A B" gives "A"; with no
                // space the whole string is kept.
                holder.setText(R.id.txt_inform_date, t.getCreateTime().split(" ")[0]);
                holder.setImageResource(R.id.img_list_item_status, R.drawable.lingdang);
                // Only a receiveStatus of 1 gets #099ef2, while any other value and null both get
                // #aeaeae. The null check comes first because comparing a null Integer with 1
                // would throw when unboxed.
                if (t.getReceiveStatus() != null) {
                    if (t.getReceiveStatus() == 1) {
                        holder.setTextColor(R.id.txt_inform, Color.parseColor("#099ef2"));
                    } else {
                        holder.setTextColor(R.id.txt_inform, Color.parseColor("#aeaeae"));
                    }
                } else {
                    holder.setTextColor(R.id.txt_inform, Color.parseColor("#aeaeae"));
                }
            }
        };
        informListview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The fragment itself is the refresh, text and item-click listener, so all these callbacks
        // work on the same fields.
        pulltorefresh.setRefreshListener(this);
        edtTitle.addTextChangedListener(this);
        informListview.setOnItemClickListener(this);
    }

    /**
     * Requests page pageIndex of the leader notices matching iTitle. page and serial are captured
     * now because pageIndex and loadSerial may change before the reply. A page-1 call raises
     * loadSerial, which makes every earlier reply still on its way stale, while a later page
     * reuses the current value. Example: a page-2 reply carrying serial 3 arrives after a refresh
     * raised loadSerial to 4, so it is dropped.
     */
    private void getLeaderInformList(String iTitle) {
        final int page = pageIndex;
        final int serial = page == 1 ? ++loadSerial : loadSerial;
        subscriptions.add(ApiService.Utils.getAidService().getLeaderInformList(
                String.valueOf(pageNum), String.valueOf(pageIndex), nLesseeDb, token, iTitle

        ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Information>>(getActivity()) {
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
                        // A failed later page rolls pageIndex back so the next load-more asks for
                        // it again: a failed page 3 leaves 2, and the next load-more retries 3. A
                        // stale failure leaves pageIndex alone, since it now belongs to a newer
                        // load.
                        if (serial == loadSerial && page > 1) {
                            pageIndex = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Result<Information> informationResult) {
                        super.onNext(informationResult);

                        // A reply from before the latest page-1 load is dropped.
                        if (serial != loadSerial) {
                            return;
                        }
                        if (informationResult.getCode() == 0) {
                            List<InformModel> list1 = informationResult.getData().getList();
                            // Appends rather than replaces, because the page-1 callers have
                            // already cleared list; totalPage is updated only on success.
                            list.addAll(list1);
                            adapter.notifyDataSetChanged();
                            totalPage = informationResult.getData().getTotalPage();
                        } else if (page > 1) {
                            pageIndex = page - 1;
                        }
                    }
                }));
    }

    /**
     * Same flow as getLeaderInformList, except that the teacher request also sends the stored
     * phone number.
     */
    private void getTeacherInformList(String iTitle) {
        final int page = pageIndex;
        final int serial = page == 1 ? ++loadSerial : loadSerial;
        subscriptions.add(ApiService.Utils.getAidService().getTeacherInformList(
                String.valueOf(pageNum), String.valueOf(pageIndex), nLesseeDb, username, token, iTitle

        ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<Information>>(getActivity()) {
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
                        System.out.println("bbbbb:" + e.getMessage());
                        if (serial == loadSerial && page > 1) {
                            pageIndex = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Result<Information> informationResult) {
                        super.onNext(informationResult);

                        if (serial != loadSerial) {
                            return;
                        }
                        if (informationResult.getCode() == 0) {
                            List<InformModel> list1 = informationResult.getData().getList();
                            list.addAll(list1);
                            adapter.notifyDataSetChanged();
                            totalPage = informationResult.getData().getTotalPage();
                        } else if (page > 1) {
                            pageIndex = page - 1;
                        }
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind means no reply updates list or the adapter after the view is
        // gone. clear, unlike unsubscribe, leaves the final composite usable if the view is
        // created again.
        subscriptions.clear();
        unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does not shift
        // while typing.
        if (charSequence.length() > 0) {
            imgClear.setVisibility(View.VISIBLE);
        } else {
            imgClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ignore repeated taps within two seconds
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
            // The item is looked up by the tapped position, which matches its index in list; only
            // its id and the "pick" flag go to the detail screen.
            Integer informId = list.get(position).getId();
            Intent intent = new Intent(getActivity(), InformParTeaDetailsActivity.class);
            intent.putExtra("id", informId);
            intent.putExtra("flag", "pick");
            startActivity(intent);
        }
    }


    @OnClick({R.id.img_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the text only hides the clear icon, through onTextChanged; the list is
                // not reloaded until search or refresh.
                edtTitle.getText().clear();
                break;
            // Unlike onResume and refresh, any userType other than 1 goes to the leader list here
            // and in loadMore.
            case R.id.btn_search:
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                if (usertype == 1) {
                    getTeacherInformList(edtTitle.getText().toString());
                } else {
                    getLeaderInformList(edtTitle.getText().toString());
                }
                break;
        }
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        if (usertype == 1) {
            getTeacherInformList(edtTitle.getText().toString());
        } else if (usertype == 5) {
            getLeaderInformList(edtTitle.getText().toString());
        }

        // finishRefresh runs at once, so the spinner stops before the reply arrives; the rows
        // appear when onNext adds them.
        pulltorefresh.finishRefresh();
    }

    @Override
    public void loadMore() {
        // pageIndex is raised before the check: with totalPage 3 and pageIndex 3 it becomes 4 and
        // only the toast shows. While totalPage is still 0, every call shows the toast.
        pageIndex++;
        if (pageIndex <= totalPage) {
            if (usertype == 1) {
                getTeacherInformList(edtTitle.getText().toString());
            } else {
                getLeaderInformList(edtTitle.getText().toString());
            }
        } else {
            Toast.makeText(getActivity(), "已经加载全部数据！", Toast.LENGTH_SHORT).show();
        }
        pulltorefresh.finishLoadMore();
    }
}
