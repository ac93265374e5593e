package nursery.com.aorise.asnursery.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base of the finance and sign statistics fragments. Each subclass calls its own
 * initView/initData/initEvent, so none is declared here.
 */
public class BaseFragment extends Fragment {

    protected void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An amount with two decimals, for example 12.5 becomes "12.50".
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
