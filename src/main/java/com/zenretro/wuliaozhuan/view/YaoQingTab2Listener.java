/*
 * Second-tab handler for YaoQingActivity: it swaps the same two pairs of views as
 * YaoQingTab1Listener, but in the opposite groups of hideAndShowIds. It also gives
 * share_rela_my_txt and wode the opposite colours, so it reverses whatever the first tab set.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

class YaoQingTab2Listener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingTab2Listener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.hideAndShowIds(
    		new int[] { R.id.share_rela_my_code, R.id.rela_yaoqing_right }, new int[] { R.id.share_rela_my_rect, R.id.share_rela_my_tiqu });

        ((TextView)this.activity.findViewById(R.id.share_rela_my_txt)).setTextColor(this.activity.getResources().getColor(R.color.new_btn_default_text));
        ((TextView)this.activity.findViewById(R.id.wode)).setTextColor(this.activity.getResources().getColor(R.color.new_common_black));
    }
}
