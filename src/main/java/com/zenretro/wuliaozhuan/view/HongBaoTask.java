/*
 * Requests the "hongbao" API action for the main screen, with no progress indicator, and acts on
 * the first result string. A result containing "|" is split into two values for the withdraw
 * dialog. Any other result is opened as a URL in HongBaoActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;

class HongBaoTask extends AsyncRequestTask {

    final MainActivity mainActivity;

    public HongBaoTask(MainActivity activity) {
        mainActivity = activity;
        start( mainActivity.activityContext, ApiClient.buildParams(
                mainActivity.activityContext, "hongbao"
        ));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] result) {
        // A null or empty result is ignored with no message to the user.
        if(result != null && result.length > 0){
            try{
                // For "a|b", params[0] is "a" and params[1] is "b", and showWithdrawDialog gets
                // them in reverse order. For "a|", split returns only "a", so params[1] throws and
                // the busy popup is shown.
                if(result[0].indexOf("|") > -1){
                    String [] params = result[0].split("\\|");
                    new UserInfoLoadTask(mainActivity);
                    mainActivity.showWithdrawDialog(params[1], params[0]);
                    if(null != mainActivity.promptDialog)
                        mainActivity.promptDialog.dismiss();
                }else{
                    Intent intent = new Intent(mainActivity.activityContext,HongBaoActivity.class);
                    intent.putExtra("url", result[0]);
                    // Request code 2 lets MainActivity tell this return apart from its other
                    // results.
                    mainActivity.startActivityForResult(intent, 2);
                }
            }catch (Exception e){
                mainActivity.showPopup("网络繁忙，请稍候重试");
            }
        }
    }
}
