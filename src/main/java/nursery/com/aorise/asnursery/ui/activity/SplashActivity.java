/*
 * Shows a splash image, then after a delay opens EDUMainActivity when the stored userType is 4 and
 * MainActivity otherwise, finishing itself. The running instance is kept in the static
 * splashactivity field until onDestroy.
 */
package nursery.com.aorise.asnursery.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.base.BBBaseActivity;
import nursery.com.aorise.asnursery.base.HandlerUtil;

public class SplashActivity extends BBBaseActivity {

	private static final String TAG = "SplashActivity";

	@BindView(R.id.iv_splash)
	ImageView ivSplash;

	/**
	 * Delay in milliseconds before leaving the splash screen, 1.5 seconds.
	 */
	private static final int DELAY_MILLIS = 1500;
	private SharedPreferences sp;
	public static Activity splashactivity;


	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		//设置背景图
		ivSplash.setBackgroundResource(getBackgroundResource());

		//根据用户类型跳转主页
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		sp.getBoolean("isLogined", false);
		// userType is 0 when nothing is stored, for example before any role was chosen, which
		// routes to MainActivity.
		int userType = sp.getInt("userType", 0);

		if (userType == 4) {
			HandlerUtil.runOnUiThreadDelay(new Runnable() {
				@Override
				public void run() {
					openActivity(EDUMainActivity.class);
					finish();
				}
			}, DELAY_MILLIS);
		} else {
			HandlerUtil.runOnUiThreadDelay(new Runnable() {
				@Override
				public void run() {
					openActivity(MainActivity.class);
					finish();
				}
			}, DELAY_MILLIS);
		}

		splashactivity = this;

	}

	/**
	 * 获取要显示的背景图resource id
	 */
	@DrawableRes
	protected int getBackgroundResource() {
		// Protected so that a subclass can supply a different splash image.
		return R.drawable.aorise_bg_splash;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static field only if it still refers to this instance, so a newer splash that
		// registered itself meanwhile is kept.
		if (splashactivity == this) {
			splashactivity = null;
		}
	}
}
