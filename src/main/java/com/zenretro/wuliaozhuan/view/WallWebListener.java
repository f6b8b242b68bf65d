/*
 * Click handler that opens WebDetailActivity with a fixed help page address as "url" and "zqjc" as
 * "act".
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class WallWebListener implements View.OnClickListener {
    final WallActivity wallActivity;

    WallWebListener(WallActivity activity) {
        wallActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                wallActivity.activityContext,
                WebDetailActivity.class
        );
        intent.putExtra("url", "http://app.example/help/a4_android.html");
        intent.putExtra("act", "zqjc");
        // Started without asking for a result, so the wall screen is not called back when the page
        // closes.
        wallActivity.startActivity(intent);
    }
}
