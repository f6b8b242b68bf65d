/*
 * Turns message codes into UI work for HongBaoActivity on the handler's thread. Codes 0, 1 and 2
 * come from HongBaoWebViewClient and HongBaoTimeoutTask; they switch between the loading, loaded
 * and refresh states. Codes from 10000 upward come from HongBaoJsInterface, called by the page,
 * and open activities, reload the page or start sharing. super.handleMessage runs after every
 * code, including unknown ones.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

/**
 * 处理WebView与HTML交互信息
 */
class HongBaoHandler extends Handler {
    final HongBaoActivity activity;

    HongBaoHandler(final HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 页面加载完成
                activity.hideAndShowIds(new int[]{R.id.hongbao_refresh, R.id.hongbao_progressbar_top}, new int[]{R.id.hongbao_webview});
                break;
            case 2:
                // 断网或连接超时
                activity.hideAndShowIds(new int[]{R.id.hongbao_webview, R.id.hongbao_progressbar_top}, new int[]{R.id.hongbao_refresh});
                break;
            case 0:
                // 页面加载中
                activity.hideIds(new int[]{R.id.hongbao_progressbar_top});
                break;
            case 10000:
                // msg.obj holds the string passed to rect(), parsed as an integer. For example,
                // "5" opens YaoQingActivity with request code 5. Numbers without a case, such as 3
                // or 4, do nothing, and a non-numeric string makes parseInt throw
                // NumberFormatException.
                switch (Integer.parseInt(String.valueOf(msg.obj))) {
                    case 0:
                        activity.openActivityForResult(ZhuanQianActivity.class, 0);
                        break;
                    case 1:
                        activity.openActivityForResult(WallActivity.class, 1);
                        break;
                    case 2:
                        activity.openActivityForResult(WeiXinActivity.class, 2);
                        break;
                    case 5:
                        activity.openActivityForResult(YaoQingActivity.class, 5);
                        break;
                    case 6:
                        activity.openActivityForResult(WallOffersActivity.class, 6);
                        break;
                    case 7:
                        // 兑换页
                        activity.openActivity(DuiHuanActivity.class);
                        break;
                }
            break;
            case 10005:
                // The value from recttj travels as the "tj" extra. Request code 6 is the same code
                // used for WallOffersActivity under 10000.
                Intent intent = new Intent(activity.activityContext, WallOffersActivity.class);
                intent.putExtra("tj", String.valueOf(msg.obj));
                activity.startActivityForResult(intent, 6);
                break;
            case 10006:
                // msg.obj is joined into the script without quotes, so page_refresh receives it as
                // a JavaScript expression; an obj of 3 runs page_refresh(3);.
                activity.webView.loadUrl("javascript:page_refresh(" + msg.obj + ");");
                break;
            case 10003:
                // Reloads the address held in activity.url when the page calls refresh().
                activity.webView.loadUrl(activity.url);
                break;
            case 10001:
                // share()
                Intent doShareIntent = new Intent(activity.activityContext, DoShareActivity.class);
                doShareIntent.putExtra("op", "h");
                activity.startActivity(doShareIntent);
                break;
            case 10004:
                // share(url, imgurl, title, content)
                String[] args = (String[]) msg.obj;
                Intent shareIntent = new Intent(activity.activityContext, ShareActivity.class);
                shareIntent.putExtra("url", args[0]);
                shareIntent.putExtra("imgurl", args[1]);
                shareIntent.putExtra("title", args[2]);
                shareIntent.putExtra("content", args[3]);
                activity.startActivity(shareIntent);
                break;
            case 10007:
                // openweb()
                Uri uri = Uri.parse(String.valueOf(msg.obj));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // With no app for the URI, the exception is only printed and the current page
                // stays as it is.
                try {
                    activity.startActivity(it);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
