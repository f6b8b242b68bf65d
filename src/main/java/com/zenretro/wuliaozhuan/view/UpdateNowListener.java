/*
 * Click handler that sets the static updateUrl to NOW_URL. It then downloads in the app, or, when
 * useBrowser is set, opens that address with an ACTION_VIEW intent.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateNowListener implements View.OnClickListener {
    final UpdateActivity updateActivity;

    UpdateNowListener(UpdateActivity activity) {
        updateActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set first because both branches below read updateUrl.
        UpdateActivity.updateUrl = UpdateActivity.NOW_URL;
        if(!UpdateActivity.useBrowser)
            updateActivity.startDownload();
        else{
            Uri uri = Uri.parse(UpdateActivity.updateUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            updateActivity.context.startActivity(intent);
        }
    }
}
