/*
 * Home screen: wires the main buttons, shows the withdraw, prompt and red packet dialogs, and
 * keeps its data current. initData posts message 1 to uiHandler when cached user data exists. It
 * also starts a five-minute poll timer and registers a connectivity receiver; both are released in
 * onDestroy. Results from child activities are routed by request code to reload user info, refresh
 * the invite entry or open a dialog. Each dialog is created once and reused, with its layout set
 * again on every show.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class MainActivity extends BaseActivity {

    // Scheduled in startPollTimer and cancelled in onDestroy, so polling stops with the activity.
    private Timer pollTimer;
    AlertDialog promptDialog;
    AlertDialog withdrawDialog;
    AlertDialog redPacketDialog;
    boolean needLogin = true;
    // While true, refreshAll also starts a version check.
    boolean needPopup = true;

    // Gates showRedPacketDialog; while it is false, that method does nothing.
    boolean hasRedPacketActivity = false;

    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    Handler uiHandler = new MainMessageHandler(this);

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_main);
    }

    //提现
    void showWithdrawDialog(String hongbaoUrl, String canWithdrawMoneyStr) {
        // The catch swallows errors. Because show() runs first, a parse failure below leaves the
        // dialog visible with only the amount label set.
        try {
            if (withdrawDialog == null) {
                withdrawDialog = new AlertDialog.Builder(this).create();
            }
            withdrawDialog.show();
            Window window = withdrawDialog.getWindow();
            // Content is set after show() because AlertDialog installs its own layout when it is
            // first shown, and that would replace anything set earlier.
            window.setContentView(R.layout.activity_withdraw);
            ((TextView) window.findViewById(R.id.withdrawCacheTxt)).setText(canWithdrawMoneyStr + "元");
            // This is the shortfall to the minimum of 1. For "0.9", sub is 0.09999999999999998,
            // and the "#.##" format rounds it to "0.1" before it goes into the text. An amount
            // above 1 gives a negative value.
            Double sub = 1 - Double.parseDouble(canWithdrawMoneyStr);

            DecimalFormat df = new DecimalFormat("#.##");

            double tixian = Double.parseDouble(df.format(sub));
            ((TextView) window.findViewById(R.id.userNameTxt)).setText("1元起提现（秒到），您还差" + tixian + "元");
            window.findViewById(R.id.closeDialogBtn).setOnClickListener(
                    new WithdrawZhuanQianClickListener(this));
            window.findViewById(R.id.jumpHongBaoBtn).setOnClickListener(
                    new HongBaoClickListener(this, hongbaoUrl));
            window.findViewById(R.id.dismissOpenCoBtn).setOnClickListener(
                    new WithdrawDialogDismissListener(this));
            // Because the dialog is not cancelable, back and outside taps don't close it; keys go
            // to WithdrawDialogKeyListener instead.
            withdrawDialog.setCancelable(false);
            withdrawDialog.setOnKeyListener(new WithdrawDialogKeyListener(this));
        } catch (Exception e) {
        }
    }

    //邀请入口
    private void showInviteEntry(boolean silent) {
        // A new task is created on every call, and the silent flag is passed through to it.
        new HongdianLoadTask(this, silent);
        ConfigsDBHelper configsDb = ConfigsDBHelper.getInstance(activityContext);
        String inviteFlag = configsDb.getConfig("yq_show");
        // Any value other than "0" shows the invite entry; "0" hides it.
        if (!inviteFlag.equals("0")) {
            showIds(new int[]{R.id.linkHy});
        } else {
            hideIds(new int[]{R.id.linkHy});
        }
    }

    final void openWechatLogin() {
        // Uses request code 0. A RESULT_OK for that code posts message 1, refreshes the invite
        // entry and then opens the prompt or red packet dialog.
        openActivityForResult(WechatLoginActivity.class, 0);
    }

    //定时检测
    private void startPollTimer() {
        pollTimer = new Timer();
        // The first run comes 300000 ms (five minutes) after start, then it repeats every five
        // minutes on the Timer's own thread, not the UI thread.
        pollTimer.schedule(new MainPollingTask(this), 300000L,
                300000L);
    }

    //打开co赚钱提示对话框
    final void showPromptDialog() {
        if (promptDialog == null) {
            promptDialog = new AlertDialog.Builder(this).create();
        }
        promptDialog.show();

        Window window = promptDialog.getWindow();
        window.setContentView(R.layout.activity_promptdialog);

        window.findViewById(R.id.closeDialogBtn).setOnClickListener(
                new OpenHongBaoClickListener(this));
        window.findViewById(R.id.jumpHongBaoBtn).setOnClickListener(
                new PromptDialogDismissListener(this));
        promptDialog.setCancelable(false);
        promptDialog.setOnKeyListener(new SearchKeyListener(this));
        new InviteHongBaoTask(this);
    }

    final void showRedPacketDialog() {
        String showDialogTag;
        try {
            // Nothing happens unless hasRedPacketActivity is set and the cached user data has
            // is_hongbao equal to "1".
            if (hasRedPacketActivity) {
                // 每天最多弹出一次，累计最多五次
                if (getCachedData().size() < 1
                        || !String.valueOf(getCachedData().get("is_hongbao"))
                        .equals("1")) {
                    return;
                }
                ConfigsDBHelper configsDb = ConfigsDBHelper
                        .getInstance(activityContext);
                // Stored as "date|count", where date is the last day the dialog showed, in
                // yyyy-MM-dd form, and count is the total number of shows so far.
                showDialogTag = configsDb.getConfig("fhb_show_dialog");
                String currentDate = new SimpleDateFormat("yyyy-MM-dd")
                        .format(new java.util.Date(System.currentTimeMillis()));
                // The dialog shows when nothing is stored, or when the stored day differs from
                // today and count is below 5. So "<yesterday>|4" shows and is saved as
                // "<today>|5", while "<today>|2" and "<earlier day>|5" do not. A value without "|"
                // throws, and the catch drops it silently.
                if (showDialogTag == null
                        || showDialogTag.equals("")
                        || (!showDialogTag.split("\\|")[0].equals(currentDate) && Integer
                        .parseInt(showDialogTag.split("\\|")[1]) < 5)) {
                    if (redPacketDialog == null) {
                        redPacketDialog = new AlertDialog.Builder(this).create();
                    }

                    redPacketDialog.show();

                    Window window = redPacketDialog.getWindow();
                    window.setContentView(R.layout.activity_redpacketdialog);

                    ImageView userPhoto = (ImageView) window
                            .findViewById(R.id.userPhotoImg);
                    loadImage(userPhoto, true);
                    ((TextView) window.findViewById(R.id.userNameTxt))
                            .setText(String.valueOf(getCachedData().get(
                                    "username")));
                    window.findViewById(R.id.closeDialogBtn)
                            .setOnClickListener(
                                    new InviteTabOneListener(this));
                    window.findViewById(R.id.dismissOpenCoBtn)
                            .setOnClickListener(
                                    new RedPacketDialogDismissListener(this));
                    redPacketDialog.setCancelable(false);
                    redPacketDialog.setOnKeyListener(new RedPacketDialogKeyListener(this));

                    // Increments the stored count and replaces the date with today; the first show
                    // starts the record at 1.
                    if (showDialogTag != null && !showDialogTag.equals("")) {
                        configsDb.saveConfig(
                                "fhb_show_dialog",
                                currentDate
                                        + "|"
                                        + (Integer.parseInt(showDialogTag
                                        .split("\\|")[1]) + 1));
                    } else {
                        configsDb.saveConfig("fhb_show_dialog", currentDate
                                + "|1");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Posts message 1 to uiHandler only when the cached user data is non-empty.
        if (getCachedData().size() > 0) {
            uiHandler.sendEmptyMessage(1);
        }
        startPollTimer();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(networkReceiver, filter);

        findViewById(R.id.leijiJifenbao).setOnClickListener(new DetailClickListener(this));
        findViewById(R.id.zhuaunxiang).setOnClickListener(new DetailListJifenbaoClickListener(this));
        findViewById(R.id.fanganTit).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.leftJifenbao).setOnClickListener(
                new DetailGuardedClickListener(this));

        findViewById(R.id.mainZhuanQianItemBtn).setOnClickListener(new ZhuanQianGuardedClickListener(this));

        findViewById(R.id.webZhuqianBtn).setOnClickListener(
                new HongBaoGuardedClickListener(this));

        findViewById(R.id.duihuanBtn).setOnClickListener(
                new DuiHuanClickListener(this));

        findViewById(R.id.linkF3).setOnClickListener(new InviteTabOneGuardedListener(this));
        findViewById(R.id.linkF4).setOnClickListener(new InviteTabTwoGuardedListener(this));

        findViewById(R.id.gonggao).setOnClickListener(new NoticeClickListener(this));

        findViewById(R.id.userPhotoImg).setOnClickListener(
                new SettingClickListener(this));
    }

    protected void refreshAll(boolean isConnected) {
        if (needPopup) {
            new VersionCheckTask(this);
        }
        showInviteEntry(false);
        new KuaibaoLoadTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // On RESULT_OK, request codes 0 and 4 post message 1, codes 1 and 2 reload user
                // info, and every code except 2 and 4 refreshes the invite entry silently. For
                // example, code 1 reloads user info and the invite entry, while code 4 only posts
                // message 1.
                if (requestCode == 0
                        || requestCode == 4) {
                    uiHandler.sendEmptyMessage(1);
                }
                if (requestCode == 1
                        || requestCode == 2) {
                    new UserInfoLoadTask(this);
                }
                if (requestCode != 2
                        && requestCode != 4) {
                    showInviteEntry(true);
                }

                if (requestCode == 0) {
                    // A missing is_hongbao counts as "0", which opens the prompt dialog. Any other
                    // value tries the red packet dialog, which has its own checks.
                    String isHongBaoActivity = getCachedData().containsKey(
                            "is_hongbao") ? String.valueOf(getCachedData().get(
                            "is_hongbao")) : "0";
                    if (isHongBaoActivity.equals("0")) {
                        showPromptDialog();
                    } else {
                        showRedPacketDialog();
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy: the poll timer, ShareSDK, the network receiver
        // registered in initData and the OfferWallManager instance.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        ShareSDK.stopSDK(this);
        unregisterReceiver(networkReceiver);
        OfferWallManager.getInstance(this).release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All key presses are handed to handleBackKey, which decides the return value.
        return handleBackKey(keyCode, event);
    }
}
