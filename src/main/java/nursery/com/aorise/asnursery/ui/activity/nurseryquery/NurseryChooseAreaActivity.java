/*
 * Shows a pull-to-refresh list of areas for the user's stored province, city and county codes, and
 * returns the picked area to the caller. initView reads the caller's "area" extra for the title.
 * initData loads the codes and token from the "UserInfo" preferences and attaches an adapter to
 * the shared data list, and initEvent then sends the first request with those values. Each
 * successful response rebuilds data with a fixed "000" entry first. Each exit path shown calls
 * setResult(101, ...) with "area" and "aCode" extras, and the return button and back key put "888"
 * in both.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.network.ApiService;
import nursery.com.aorise.asnursery.network.CustomSubscriber;
import nursery.com.aorise.asnursery.network.entity.response.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NurseryChooseAreaActivity extends BBBaseActivity implements BaseRefreshListener{
	
	@BindView(R.id.rl_return)
    RelativeLayout rlReturn;
	@BindView(R.id.listview)
    ListView listview;
	@BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
	@BindView(R.id.txt_title)
    TextView txtTitle;

	/**
	 * Area label passed in by the caller; compared with the placeholder text only once, in
	 * initView.
	 */
	private String choosedArea;
	
	/**
	 * Backing list of the adapter; onNext clears and refills it in place, so the adapter must keep
	 * pointing at this same instance.
	 */
	private List<NurseryChooseAreaInfo> data = new ArrayList<NurseryChooseAreaInfo>();
	private CommonAdapter<NurseryChooseAreaInfo> adapter;
	private SharedPreferences sp;
	private String provinceCode;
	private String cityCode;
	private String countyCode;
	private String token;
	/**
	 * Binds the views before any bound field is used. The title changes only when the passed label
	 * differs from the placeholder, so a caller that passes the placeholder keeps the layout's
	 * default title.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_nursery_choose_area);
		ButterKnife.bind(this);
		StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
		StatusBarUtil.StatusBarLightMode(this);
		choosedArea = getIntent().getStringExtra("area");
		if(!choosedArea.equals("区域")){
			txtTitle.setText("当前已选择："+choosedArea);
		}
	}

	/**
	 * Each preference value defaults to an empty string when absent. These fields and the adapter
	 * must be set before initEvent calls doNetWork, which reads them.
	 */
	@Override
	protected void initData() {
		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		provinceCode = sp.getString("provinceCode", "");
		cityCode = sp.getString("cityCode", "");
		countyCode = sp.getString("countyCode", "");
		token = sp.getString("token", "");
		
		adapter = new CommonAdapter<NurseryChooseAreaInfo>(this,R.layout.activity_nursery_choose_area_item, data) {
            @Override
            protected void convert(ViewHolder holder, NurseryChooseAreaInfo info, int position) {
                holder.setText(R.id.txt_address, info.getAName());
            }
        };
        listview.setAdapter(adapter);
        // Returns the tapped row's name and code. Position 0 is the entry added in onNext, so
        // tapping it returns code "000".
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Intent intent = new Intent();
                intent.putExtra("area", data.get(position).getAName());
                intent.putExtra("aCode",data.get(position).getACode());
                setResult(101, intent);
                finish();
            }
        });
	}

	/**
	 * Load-more is turned off because the area list arrives whole in one response; the first fetch
	 * starts here.
	 */
	@Override
	protected void initEvent() {
		pulltorefresh.setRefreshListener(this);
		pulltorefresh.setCanLoadMore(false);
		doNetWork(provinceCode, cityCode, countyCode,token);
	}

	/**
	 * finishRefresh is called before the request starts, so the spinner closes at once rather than
	 * when the data arrives.
	 */
	@Override
	public void refresh() {
		pulltorefresh.finishRefresh();
		doNetWork(provinceCode, cityCode, countyCode,token);
	}

	/**
	 * Left empty because initEvent turns load-more off.
	 */
	@Override
	public void loadMore() {

	}
	
	/**
	 * Runs the area query on the IO scheduler and delivers the result on the main thread, where
	 * data and the adapter may be changed. The districtCode argument receives the county code read
	 * from preferences.
	 */
	private void doNetWork(String provinceCode, String cityCode, String districtCode,String token){
		System.out.println(provinceCode);
		System.out.println(cityCode);
		System.out.println(districtCode);
	    ApiService.Utils.getAidService().getNurseryaddress(provinceCode, cityCode, districtCode, token)
	            .subscribeOn(Schedulers.io())
	            .unsubscribeOn(Schedulers.io())
	            .observeOn(AndroidSchedulers.mainThread())
	            .subscribe(new CustomSubscriber<Result<List<NurseryChooseAreaInfo>>>(this) {

	                @Override
	                public void onStart() {
	                    super.onStart();
	                }

	                // On failure the list keeps its previous rows and only a toast is shown.
	                @Override
	                public void onError(Throwable e) {
	                    super.onError(e);
	                    showToast(R.string.bb_network_error);
	                }

	                @Override
	                public void onNext(Result<List<NurseryChooseAreaInfo>> result) {
	                    super.onNext(result);
	                    System.out.println(result);
	                    // When isRet is false the response is dropped and the list stays as it
	                    // was. Example: a response with 3 areas gives 4 rows, with the "000" entry
	                    // at position 0 and the areas at positions 1 to 3.
	                    if (result.isRet()) {
	                        data.clear();
	                        NurseryChooseAreaInfo info = new NurseryChooseAreaInfo();
	                        info.setAName("全部");
	                        info.setACode("000");
	                        data.add(info);
	                        for (int i = 0; i < result.getData().size(); i++) {
	                            data.add(result.getData().get(i));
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

	/**
	 * The return button reports no choice: "888" in both extras, which the query screen's
	 * onActivityResult skips, so its filter stays as it was.
	 */
	@OnClick(R.id.rl_return)
    public void onViewClicked() {
		Intent intent = new Intent();
        intent.putExtra("area", "888");
        intent.putExtra("aCode","888");
        setResult(101, intent);
		finish();
	}
	
	/**
	 * Only the first back-key event is handled, so a held key does not finish twice. It sends the
	 * same "888" result as the return button, and other keys go to the default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	Intent intent = new Intent();
            intent.putExtra("area", "888");
            intent.putExtra("aCode","888");
            setResult(101, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	
}
