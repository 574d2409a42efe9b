/*
 * Sends two settings broadcasts to TencentRecevier and checks the rows kept in the setting
 * database. It then checks that midas_release false only takes effect at the next launch.
 */
package com.meldaro.plugins;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.midas.api.APMidasPayAPI;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class SettingsTest extends GameTest {

    @Test
    public void settingsAreStoredAndMidasReleaseChoosesTheNextEnv() {
        Intent settings = new Intent().setComponent(new ComponentName(app, TencentRecevier.class));
        app.sendBroadcast(new Intent(settings).putExtra("server", "s1").putExtra("volume", 5));
        // sendBroadcast only queues the delivery; idle runs the receiver on the main looper.
        idle();
        app.sendBroadcast(new Intent(settings).putExtra("server", "s2").putExtra("midas_release", false));
        idle();

        Map<String, String> rows = new TreeMap<>();
        String path = new File(app.getFilesDir(), "setting").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select name, value from app_setting", null)) {
            while (c.moveToNext()) rows.put(c.getString(0), c.getString(1));
        }
        // The second server replaces the first, volume is stored as text, and midas_release leaves
        // no row in this table.
        assertEquals(Map.of("server", "s2", "volume", "5"), rows);

        assertEquals("release", APMidasPayAPI.getEnv());
        game.close();
        // The running game stays on release; only this new launch, made with an empty intent,
        // turns to test.
        game = launch(new Intent());
        assertEquals("test", APMidasPayAPI.getEnv());
    }
}
