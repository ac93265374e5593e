/*
 * Shows one shuttle record whose name, time, address, type and photo address arrive as intent
 * extras, and opens the photo in a full picture screen when it is tapped. initView sets the layout
 * and binds the views, initData reads the extras into fields, and initEvent writes those fields
 * into the views, so initEvent needs initData to have run first.
 */
package nursery.com.aorise.asnursery.ui.activity.shuttlerecord;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.common.CommonUtil;
import nursery.com.aorise.asnursery.common.StatusBarUtil;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;

public class ShuttleRecordDetailActivity extends BBBaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    private String name;
    private String time;
    private String address;
    private int type;
    private String photoUrl;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_shuttle_record_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_status_bar);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        address = getIntent().getStringExtra("address");
        // Defaults to 0 when the extra is absent, which matches neither case in initEvent.
        type = getIntent().getIntExtra("type", 0);
        photoUrl = getIntent().getStringExtra("photo");
        System.out.println("photo::" + photoUrl);
    }

    @Override
    protected void initEvent() {
        txtName.setText(name);
        // Drops the last two characters, so a 10-character time shows its first 8; time must be
        // non-null and at least two characters long.
        txtTime.setText(time.substring(0, time.length() - 2));
        txtAddress.setText(address);
        // Only types 1 and 2 set a label; any other value leaves the layout's own text in place.
        if (type == 1) {
            txtType.setText("进入学校");
        } else if (type == 2) {
            txtType.setText("离开学校");
        }
        // The same banner drawable is passed for both drawable arguments.
        CommonUtil.loadImage(this, imgPhoto, photoUrl, R.drawable.bb_shuttle_banner, R.drawable.bb_shuttle_banner);
    }

    @OnClick({R.id.rl_return, R.id.txt_name, R.id.txt_time, R.id.txt_address, R.id.textView, R.id.txt_type, R.id.img_photo})
    public void onViewClicked(View view) {
        // Of the bound views, only the return area and the photo act here; clicks on the other
        // bound ids match no case and do nothing.
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.img_photo:
                Intent intent = new Intent(ShuttleRecordDetailActivity.this, CommonOpenPictureActivity.class);
                // Passes the same photo address, under the key url, to the picture screen.
                intent.putExtra("url", photoUrl);
                startActivity(intent);
                break;
        }
    }
}
