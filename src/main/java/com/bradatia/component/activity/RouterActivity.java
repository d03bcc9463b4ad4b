/*
 * Handles incoming deep-link intents and then always closes itself. The link must match the
 * scheme, host and path taken from app string resources. Its "main" query parameter names the
 * target screen, and extra parameters choose a page or tab. Matching, routing and launching all
 * happen in dispense, which onCreate calls inside try/finally so that the activity finishes even
 * when routing throws.
 */
package com.bradatia.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.StringUtil;

public class RouterActivity extends Activity {
	public static final String SCHEME;
	public static final String HOST;
	public static final String PATH;

	static {
		// The static block runs when the class first loads, so AppManager must already hold a
		// context by then. All three values are compared exactly, including case, against the
		// incoming URI.
		SCHEME = AppManager.getInstance().getContext().getResources()
				.getString(R.string.lpdsscheme);
		HOST = AppManager.getInstance().getContext().getResources()
				.getString(R.string.lpdshost);
		PATH = AppManager.getInstance().getContext().getResources()
				.getString(R.string.lpdspath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception from dispense, such as NumberFormatException from a missing or non-numeric
		// page number, is printed and swallowed. finish still runs, so no empty activity stays on
		// screen.
		try {
			dispense(this);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			finish();
		}
	}

	public static void dispense(Activity activity) {
		// Each early return below silently ignores the intent: the activity is finishing, there is
		// no intent, there is no data URI, or the scheme, host or path is empty or differs from
		// the configured values.
		if (activity.isFinishing()) {
			return;
		}
		Intent intent = activity.getIntent();

		if (intent == null)
			return;

		Uri uri = intent.getData();
		if (uri == null) {
			return;
		}

		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();

		if (StringUtil.isNull(scheme) || StringUtil.isNull(host)
				|| StringUtil.isNull(path)
				|| !SCHEME.equals(scheme) || !HOST.equals(host)
				|| !PATH.equals(path)) {
			return;
		}

		String dateStr = uri.getQueryParameter("main");

		// A matching link without a "main" parameter just opens the app's start activity.
		if (StringUtil.isNull(dateStr)) {
			ActivityManager.startAppActivity();
			return;
		}


		switch (dateStr) {
			case "com.bradatia.component.activity.MainActivity":

				String item_pos = uri.getQueryParameter("item_pos");
				if (StringUtil.isNull(item_pos)) {
					ActivityManager.startMainActivityNewTask(MainActivity.PAGE_MAIN, 0, null, null);
				} else {
					// item_pos chooses the main tab: "1" and "3" open PAGE_VIDEO, and "2" opens
					// PAGE_LOOK. "4" also opens PAGE_LOOK and passes url_date as the post id, so
					// item_pos=4&url_date=123 opens PAGE_LOOK with post 123. Any other value
					// launches nothing.
					switch (item_pos) {
						case "1":
							ActivityManager.startMainActivityNewTask(MainActivity.PAGE_VIDEO, 0, null, null);
							break;
						case "2":
							ActivityManager.startMainActivityNewTask(MainActivity.PAGE_LOOK, 0, null, null);
							break;
						case "3":
							ActivityManager.startMainActivityNewTask(MainActivity.PAGE_VIDEO, 0, null, null);
							break;
						case "4":
							String post_id = uri.getQueryParameter("url_date");
							ActivityManager.startMainActivityNewTask(MainActivity.PAGE_LOOK, 0, null, post_id);
							break;
					}

				}
				break;

			case "com.bradatia.component.activity.PersonalWalletActivity":
				String page = uri.getQueryParameter(PersonalWalletActivity.PAGE_KEY);
				// Integer.parseInt throws when the page parameter is absent or not a number.
				// onCreate catches that, so no wallet screen opens.
				ActivityManager.startWalletActivity(activity, Integer.parseInt(page));

				break;

			case "com.bradatia.component.activity.PersonalActivity":
				ActivityManager.startPersonalActivity(activity);
				break;

			case "com.bradatia.component.activity.MyPersonalCenterActivity":
				ActivityManager.startMyPersonalCenterActivity(activity);
				break;

			case "com.bradatia.component.activity.RechargeActivity":
				String recharge_pos = uri.getQueryParameter("item_pos");
				// A missing item_pos defaults to "1". The value is always sent with the POS key
				// and POS_2, and the application context is used rather than this activity.
				if (StringUtil.isNull(recharge_pos)) {
					recharge_pos = "1";
				}
				ActivityManager.startRechargeActivity2(AppManager.getInstance().getContext(), Integer.parseInt(recharge_pos), RechargeActivity.POS, RechargeActivity.POS_2);
				break;
			default:
				// Any other "main" value is treated as a class name inside this app's package, and
				// an explicit intent for it is started with no extras.
				Intent intent2 = new Intent();

				intent2.setClassName(AppManager.getInstance().getContext(),
						dateStr);

				activity.startActivity(intent2);
				break;
		}
	}

}
