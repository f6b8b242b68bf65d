/*
 * Opens WallOffersActivity on click. On Lollipop or later, when the usage-access settings screen
 * exists, it first checks whether usage stats can be read. A non-empty query result opens the
 * activity, and a null or empty one calls showOptionDialog(1) instead. Older systems, and devices
 * without that settings screen, open the activity directly.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

import java.util.List;

class WallOffersOpenListener implements View.OnClickListener {
    final ZhuanQianActivity activity;

    WallOffersOpenListener(ZhuanQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.canHandleIntent(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
                UsageStatsManager userStatsService = (UsageStatsManager) activity.activityContext.getSystemService(Context.USAGE_STATS_SERVICE);
                // Querying from time 0 up to now spans all recorded history. An app without usage
                // access gets an empty list back, and that empty result is how missing access is
                // detected here.
                List<UsageStats> usageStats = userStatsService.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0 , System.currentTimeMillis());
                if (usageStats != null && !usageStats.isEmpty()) {
                    activity.openActivityForResult(WallOffersActivity.class, 0);
                } else {
                    activity.showOptionDialog(1);
                }
            } else {
                activity.openActivityForResult(WallOffersActivity.class, 0);
            }
        } else {
            activity.openActivityForResult(WallOffersActivity.class, 0);
        }

    }
}
