/*
 * Lists nursery institutions in a pull-to-refresh list, filtered by the stored province, city and
 * county codes, an optional area code chosen in NurseryChooseAreaActivity, and an optional name
 * typed into the search box. Refresh, load-more and area selection call doNetWorkFirst when the
 * trimmed name is empty and doNetWork otherwise. Both replace data on success and refresh the
 * shared adapter. Paging works by growing the page size: requests ask for page 1 with pageIndex *
 * pageNum rows, so the whole list is fetched again each time. Tapping a row opens
 * NurseryQueryDetailActivity with that row's tenant id.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**      
 * 幼教机构列表页
 */
public class NurseryQueryActivity extends BBBaseActivity implements BaseRefreshListener{
	
	@BindView(R.id.imageView13)
    ImageView imageView13;
	@BindView(R.id.edt_name)
    EditText edtName;
	@BindView(R.id.imageView8)
    ImageView imageView8;
	@BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
	@BindView(R.id.txt_serach)
    TextView txtSerach;
	@BindView(R.id.rl_return)
    RelativeLayout rlReturn;
	@BindView(R.id.listview)
    ListViewForScrollView listview;
	@BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

	
	private SharedPreferences sp;
	private String provinceCode;
	private String cityCode;
	private String countyCode;
	/**
	 * Area filter from the chooser. Null means no area filter, and it is set back to null when the
	 * "000" entry is picked.
	 */
	private String aCode;
	private String token;
	
	private CommonAdapter<NurseryQueryInfo.ListBean> adapter;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place and never replaced.
	 */
	private List<NurseryQueryInfo.ListBean> data = new ArrayList<NurseryQueryInfo.ListBean>();
	/**
	 * pageIndex starts at 1 and grows only on load-more until refresh resets it; pageNum is the
	 * number of rows per step, so pageIndex 3 requests 60 rows.
	 */
	private int pageIndex = 1;
	private int pageNum = 20;
    @BindView(R.id.imageView14)
    ImageView imageView14;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_nursery_query);
		ButterKnife.bind(this);
		StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
		StatusBarUtil.StatusBarLightMode(this);
		System.out.println("什么状态："+StatusBarUtil.StatusBarLightMode(this));
	}

	/**
	 * aCode starts as null, so the first fetch has no area filter. Missing preference values
	 * become empty strings.
	 */
	@Override
	protected void initData() {
		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		provinceCode = sp.getString("provinceCode", "");
		cityCode = sp.getString("cityCode", "");
		countyCode = sp.getString("countyCode", "");
		aCode = null;
		token = sp.getString("token", "");
		
		adapter = new CommonAdapter<NurseryQueryInfo.ListBean>(this,R.layout.activity_nursery_query_item, data) {
            @Override
            protected void convert(ViewHolder holder, NurseryQueryInfo.ListBean bean, int position) {
                holder.setText(R.id.txt_title, bean.getTenantName());
                holder.setText(R.id.txt_name, bean.getLeader());
                holder.setText(R.id.txt_number, bean.getPhone());
                // The address line joins county and town with a " | " separator.
                holder.setText(R.id.txt_address, bean.getCounty()+" | "+bean.getTown());
            }
        };
        listview.setAdapter(adapter);
	}

	@Override
	protected void initEvent() {
		pulltorefresh.setRefreshListener(this);
		// The first load runs before any text is typed, so it uses the query without a name: page
		// 1, size 20.
		doNetWorkFirst(pageIndex + "", (pageIndex * pageNum) + "", provinceCode, cityCode, countyCode,aCode,token);
		edtName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			// The clear button shows only while the box holds text.
			@Override
			public void afterTextChanged(Editable arg0) {
				if(arg0.length()>0){
					rlDelete.setVisibility(View.VISIBLE);
				}else{
					rlDelete.setVisibility(View.GONE);
				}
			}
		});
		edtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send action or an Enter key; event can be null for IME actions,
                // hence the null check. This runs the name search even when the trimmed text is
                // empty, using the current pageIndex * pageNum as the size.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                	
                	doNetWork("1", (pageIndex*pageNum)+"", edtName.getText().toString().trim(), provinceCode, cityCode, countyCode,aCode,token);
                    return true;
                }
                return false;
            }
        });
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Intent intent = new Intent(NurseryQueryActivity.this, NurseryQueryDetailActivity.class);
                // The detail screen receives the tenant id under the "id" extra.
                intent.putExtra("id", data.get(position).getTenantId());
                startActivity(intent);
            }
        });
	}

	/**
	 * Resets to the first step and fetches 20 rows again; the spinner closes before the request
	 * starts.
	 */
	@Override
	public void refresh() {
		pulltorefresh.finishRefresh();
		pageIndex = 1;
		if(edtName.getText().toString().trim().equals("")){
			doNetWorkFirst(pageIndex + "", (pageIndex * pageNum) + "", provinceCode, cityCode, countyCode,aCode,token);
		}else{
			doNetWork(pageIndex + "", (pageIndex * pageNum) + "", edtName.getText().toString().trim(), provinceCode, cityCode, countyCode,aCode,token);
		}
	}

	/**
	 * Asks for page 1 again with a larger size instead of the next page. After two load-mores
	 * pageIndex is 3, the request asks for 60 rows, and these replace all of data.
	 */
	@Override
	public void loadMore() {
		pulltorefresh.finishLoadMore();
		pageIndex++;
		if(edtName.getText().toString().trim().equals("")){
			doNetWorkFirst("1", (pageIndex * pageNum) + "", provinceCode, cityCode, countyCode,aCode,token);
		}else{
			doNetWork("1", (pageIndex * pageNum) + "", edtName.getText().toString().trim(), provinceCode, cityCode, countyCode,aCode,token);
		}
	}
	@OnClick({R.id.rl_return, R.id.rl_delete, R.id.ll_area, R.id.txt_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
            	finish();
                break;
            case R.id.ll_area:
            	Intent intent = new Intent(NurseryQueryActivity.this, NurseryChooseAreaActivity.class);
                // The chooser compares this label with its placeholder text to set its title.
                intent.putExtra("area", txtAddress.getText().toString());
                // Request code 101 is matched in onActivityResult.
                startActivityForResult(intent, 101);
                break;
            case R.id.txt_serach:
            	// Search keeps the current size, so after load-mores it returns as many rows as
            	// were shown.
            	doNetWork(1+"", (pageIndex*pageNum)+"", edtName.getText().toString().trim(), provinceCode, cityCode, countyCode,aCode,token);
            	break;
            case R.id.rl_delete:
            	// Clearing the text also triggers afterTextChanged, which hides this button; the
            	// list then reloads with no name filter.
            	edtName.setText("");
            	doNetWorkFirst("1", (pageIndex * pageNum) + "", provinceCode, cityCode, countyCode,aCode,token);
            	break;
        }
    }
	/**
	 * Query without a name; pageNo and pageSize are passed to the service as strings.
	 */
	private void doNetWorkFirst(String pageNo, String pageSize,String provinceCode,String cityCode,String countyCode,String aCode, String token) {
		System.out.println(provinceCode);
	    System.out.println(cityCode);
	    System.out.println(countyCode);
        ApiService.Utils.getAidService().getNurseryList(pageNo, pageSize,provinceCode, cityCode, countyCode,aCode,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<NurseryQueryInfo>>(this) {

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
                    public void onNext(Result<NurseryQueryInfo> result) {
                        super.onNext(result);
                        System.out.println(result);
                        // When isRet is true, data is cleared first. If reading the list throws,
                        // for example when getData() returns null, a toast is shown, and
                        // notifyDataSetChanged still runs so the list matches data.
                        if(result.isRet()){
                        	data.clear();
                        	try {
	                        	 for(int i=0;i<result.getData().getList().size();i++){
	                                 data.add(result.getData().getList().get(i));
	                             }
                        	} catch (Exception e) {
                        		showToast("搜索不到数据");
							}
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
	/**
	 * Same flow as doNetWorkFirst, but passes tenantName to the getNurseryList overload that takes
	 * a name; the result is handled the same way.
	 */
	private void doNetWork(String pageNo, String pageSize, String tenantName,String provinceCode,String cityCode,String countyCode,String aCode, String token) {
        ApiService.Utils.getAidService().getNurseryList(pageNo, pageSize, tenantName,provinceCode, cityCode, countyCode, aCode, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Result<NurseryQueryInfo>>(this) {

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
                    public void onNext(Result<NurseryQueryInfo> result) {
                        super.onNext(result);
                        if(result.isRet()){
                        	data.clear();
                        	try {
                        		 for(int i=0;i<result.getData().getList().size();i++){
                                     data.add(result.getData().getList().get(i));
                                 }
                        	} catch (Exception e) {
                        		showToast("搜索不到数据");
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
	 * Only request 101 is handled, and resultCode is not checked. The chooser's return button and
	 * back key put "888" in both extras, and that value leaves the filter and label as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			if(!data.getStringExtra("aCode").equals("888")){
				// Any real choice recolors the label.
				txtAddress.setTextColor(getResources().getColor(R.color.bb_3b5999));
				// Code "000" is the chooser's first entry and clears the area filter.
				if(data.getStringExtra("aCode").equals("000")){
					aCode = null;
					txtAddress.setText("全部");
					if(edtName.getText().toString().trim().equals("")){
						doNetWorkFirst("1", (pageIndex * pageNum) + "", provinceCode, cityCode, countyCode,aCode,token);
					}else{
						doNetWork("1", (pageIndex * pageNum) + "", edtName.getText().toString().trim(), provinceCode, cityCode, countyCode,aCode,token);
					}
				}else{
					aCode = data.getStringExtra("aCode");
					// Long names are cut to four characters plus "...": a five-character name
					// shows its first four characters and "...", while names of four or fewer
					// characters show unchanged.
					if(data.getStringExtra("area").length()>4){
						txtAddress.setText(data.getStringExtra("area").substring(0, 4) + "...");
					}else {
						txtAddress.setText(data.getStringExtra("area"));
					}
					// The reload keeps the current size, pageIndex * pageNum, but asks for page 1,
					// as loadMore does.
					if(edtName.getText().toString().trim().equals("")){
						doNetWorkFirst("1", (pageIndex * pageNum) + "", provinceCode, cityCode, countyCode,aCode,token);
					}else{
						doNetWork("1", (pageIndex * pageNum) + "", edtName.getText().toString().trim(), provinceCode, cityCode, countyCode,aCode,token);
					}
				}
			}
			break;
		}
	}
}
