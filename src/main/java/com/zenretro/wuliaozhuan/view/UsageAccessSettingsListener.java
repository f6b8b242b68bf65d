/*
 * Opens the system usage-access settings screen from ZhuanQianActivity, then dismisses the dialog
 * passed in at construction.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class UsageAccessSettingsListener implements View.OnClickListener {
    final ZhuanQianActivity activity;
    /**
     * Dialog that holds the button; it is dismissed after the settings screen is launched.
     */
    private final AlertDialog dialog;

    UsageAccessSettingsListener(ZhuanQianActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
