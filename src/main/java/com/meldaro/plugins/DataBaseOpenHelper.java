/*
 * Opens a version-1 SQLite database named by the static DBNAME, and creates its single app_setting
 * table of text name/value pairs on first open.
 */
package com.meldaro.plugins;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {
    private final static  int VERSION=1;

    /**
     * Read only by the constructor, so it must be set before each helper is built.
     */
    public static String DBNAME;

    public DataBaseOpenHelper( Context context) {
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TencentLog.d ("onCreate");
        // The primary key on name lets a later replace-into overwrite an existing setting.
        db.execSQL("create table app_setting (name text primary key, value text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TencentLog.d ("onUpgrade");
    }
}
