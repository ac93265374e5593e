package nursery.com.aorise.asnursery.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base of every activity: registers it with ActivityManager, then calls initView, initData and
 * initEvent in that order from onCreate.
 */
public abstract class BBBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(getApplication());
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String gettime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * A "yyyy-MM-dd" date as milliseconds; 0 when the text is not such a date.
     */
    public static long getTime(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Today as "yyyy年MM月dd日".
     */
    protected String getriqi() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /**
     * An amount with two decimals, for example 12.5 becomes "12.50".
     */
    protected String formatDouble(double value) {
        return BaseFragment.formatDouble(value);
    }

    /**
     * Joins ids with commas; an empty list gives "".
     */
    protected String getStringAppend(List<Integer> ids) {
        return TextUtils.join(",", ids);
    }

    /**
     * Joins names with commas; an empty list gives "".
     */
    protected String getStringAppend01(List<String> names) {
        return TextUtils.join(",", names);
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    protected String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Wraps an HTML body in a page whose images are scaled down to the screen width.
     */
    protected String getNewContent(String htmlBody) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + htmlBody + "</body></html>";
    }
}
