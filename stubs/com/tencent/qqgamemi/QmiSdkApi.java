// Stand-in for Tencent's QMi, the floating QQ game widget: it only keeps whether it shows.
package com.tencent.qqgamemi;

import android.app.Activity;

public class QmiSdkApi {
    private static boolean showing;

    public static void showQMi(Activity activity, String platform) {
        showing = true;
    }

    public static void hideQMi(Activity activity) {
        showing = false;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void onGameEnterForeground() {
    }

    public static void onGameEnterBackground() {
    }
}
