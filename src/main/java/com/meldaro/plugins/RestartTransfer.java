package com.meldaro.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Relaunches the game in a new task that replaces the old one.
 */
public class RestartTransfer extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
