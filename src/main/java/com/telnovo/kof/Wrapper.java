/*
 * Classifies the device as phone or pad from its physical screen diagonal, through a lazily
 * created singleton whose m_app_activity field must be set before getDeviceType is called.
 */
package com.telnovo.kof;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import org.cocos2dx.lua.AppActivity;

public class Wrapper {

	private static final int ANDROID_PHONE = 5;
	private static final int ANDROID_PAD = 6;

	public AppActivity m_app_activity;

	private static Wrapper _instance = null;

	public static Wrapper getInstance() {
		if (_instance == null) {
			_instance = new Wrapper();
		}

		return _instance;
	}


	public static int getDeviceType() {
		WindowManager wm = (WindowManager) getInstance().m_app_activity
				.getApplication().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		// Pixels divided by dots per inch gives inches per side; e.g. 1080/400 and 1920/400 give
		// 2.7 and 4.8, a diagonal of about 5.5, so phone.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

		double diagonalInches = Math.sqrt(x + y);
		if (diagonalInches >= 6.0) {
			Log.d("kof.jni", "is pad");
			return ANDROID_PAD;
		} else {
			Log.d("kof.jni", "is phone");
			return ANDROID_PHONE;
		}
	}
}
