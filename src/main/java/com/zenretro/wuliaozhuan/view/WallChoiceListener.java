/*
 * Handles a dialog choice by opening a wall activity for result with request code 0, then
 * dismissing the dialog.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

class WallChoiceListener implements View.OnClickListener {
    final ZhuanQianActivity activity;
    private final AlertDialog dialog;
    /**
     * Fixed at construction. Only 0 is tested, and it selects WallActivity; every other value
     * selects WallOffersActivity.
     */
    private final int type;

    WallChoiceListener(ZhuanQianActivity activity, int type, AlertDialog alertDialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.type == 0) {
            activity.openActivityForResult(WallActivity.class, 0);
        } else {
            activity.openActivityForResult(WallOffersActivity.class, 0);
        }
        this.dialog.dismiss();
    }
}
