/*
 * Device helpers: a device id stored in private preferences, a brand-and-model label, and a
 * reflective check of whether mobile data is enabled. getDeviceId and isHadWebData get their
 * context from AppManager, so it must be available before they are called.
 */
package com.bradatia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;

import com.bradatia.framework.AppManager;

import java.lang.reflect.Method;

/**
 * 工具类
 * 
 */
public class PhoneUtil {
	public final static String IMEL_XML = "lpds_imel";
	public final static String IMEL = "imel";
	public static String getDeviceId() {
		SharedPreferences preferences = AppManager.getInstance().getContext().getSharedPreferences(IMEL_XML, Context.MODE_PRIVATE);
		String s = preferences.getString(IMEL, "");
		// A stored id that StringUtil.isNull treats as present is returned as is; otherwise the
		// method returns "0".
		if (!StringUtil.isNull(s)) {
			return s;
		} else {
			if (StringUtil.isNull(s)) {
				return "0";
			}
			preferences.edit().putString(IMEL, s).apply();
			return s;
		}
	}

	public static String getPhoneType() {
		return Build.BRAND + " " + Build.MODEL;
	}

	//即判断是否有可用的网络数据
	public static boolean isHadWebData(){
		// The default is true, so a failed reflective lookup or call, swallowed by the empty
		// catch, reports data as available.
		boolean isMoblieDataEnable=true;
		try{
			ConnectivityManager cm =(ConnectivityManager)AppManager.getInstance().getContext().getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Method method= ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true);
			isMoblieDataEnable = (boolean) method.invoke(cm);
		} catch (Throwable e) {
		}
		return isMoblieDataEnable;
	}

}
