/*
 * Shows one picture full screen from the URL in the "url" intent extra, closes on a tap, and saves
 * the shown bitmap through FileUtils. While a save runs, the save button is hidden and the loading
 * indicator is shown. Either save callback swaps them back on the UI thread, so only one save can
 * be started from this screen at a time.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.FileUtils;
import nursery.com.aorise.asnursery.common.CommonUtil;

public class CommonOpenPictureActivity extends BBBaseActivity {
    private String pictureUrl;
    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common_open_picture);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Null when the extra is absent; it is handed unchanged to CommonUtil.loadImage.
        pictureUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initEvent() {
        // The same bb_moren_shipin drawable is passed for both drawable arguments.
        CommonUtil.loadImage(CommonOpenPictureActivity.this, img, pictureUrl, R.drawable.bb_moren_shipin, R.drawable.bb_moren_shipin);
        img.enable();
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.txt_save)
    public void onViewClicked() {
        // Saves whatever the PhotoView currently draws, cast to BitmapDrawable to reach its
        // Bitmap.
        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Swapping the save button for the spinner stops the save from being started again until a
        // callback swaps them back.
        avi.show();
        txtSave.setVisibility(View.GONE);
        avi.setVisibility(View.VISIBLE);
        FileUtils.savePhoto(this, bitmap, new FileUtils.SaveResultCallback() {
            @Override
            public void onSavedSuccess() {
                // runOnUiThread posts to the main thread, or runs at once if already there, so the
                // toast and view changes run on the main thread whichever thread FileUtils calls
                // back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommonOpenPictureActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        avi.hide();
                        avi.setVisibility(View.GONE);
                        txtSave.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onSavedFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure restores the same views as success; only the toast text differs.
                        Toast.makeText(CommonOpenPictureActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        avi.hide();
                        avi.setVisibility(View.GONE);
                        txtSave.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

}
