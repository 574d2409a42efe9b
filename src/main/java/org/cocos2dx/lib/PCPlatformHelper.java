/*
 * Reports the absolute path of the external storage directory, returning an empty string when it
 * is absent or not a directory; init keeps a static activity reference.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

public class PCPlatformHelper {
	private static Activity sActivity = null;
	
	public static void init(Activity pActivity) {
		sActivity = pActivity;
	}
	
	
	/***
	 * 獲取外部存儲檔所在的路徑
	 */
	public static String getExternalStoragePath() {
		File sdcard = Environment.getExternalStorageDirectory();
		File file = null;
		if(sdcard != null && sdcard.exists() && sdcard.isDirectory()) {
			file = sdcard;
		}
		
		return file == null ? "" : file.getAbsolutePath();
	}
}
