/*
 * A screen that only sets its layout; initData and initEvent are empty, so it makes no requests
 * and handles no events.
 */
package nursery.com.aorise.asnursery.ui.activity.information;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;

public class InformListTypeFourActivity extends BBBaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_inform_list_type_four);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
