/*
 * Stores the extras of each received broadcast in the app_setting table of a database file inside
 * the app's files directory. The midas_release extra is an exception, because it sets a static
 * flag instead.
 */
package com.meldaro.plugins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class TencentRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before the helper is built, because the constructor passes DBNAME as the file
        // name.
        DataBaseOpenHelper.DBNAME = context.getFilesDir().getPath()+"/setting";
        DataBaseOpenHelper dataBaseOpenHelper = new DataBaseOpenHelper(context);
        SQLiteDatabase database =  dataBaseOpenHelper.getWritableDatabase();

        try {
            Bundle b = intent.getExtras();
            // Each extra is handled once, in whatever order the bundle returns its keys.
            for (String key : b.keySet()) {
                if ("midas_release".equals(key)) {
                    // Defaults to true when the value is missing or is not a boolean.
                    TencentSDK.midas_release = b.getBoolean(key, true);
                }else{
                    // Values are saved as text, so an integer extra 5 becomes "5". An existing
                    // name is overwritten.
                    database.execSQL("replace into app_setting (name,value) values (?, ?)", new Object[]{key, String.valueOf(b.get(key))});
                }
            }
        } finally {
            // Closes the database even if storing an extra throws.
            database.close();
        }
    }
}
