/*
 * Hosts a web page whose address comes from the "url" extra, with back, refresh and question
 * buttons. The page can call into the app through a JavaScript object registered as "android".
 * Results from activities launched from here are forwarded to resultHandler as message 10006.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenretro.wuliaozhuan.R;

@SuppressLint("HandlerLeak")
public class HongBaoActivity extends BaseActivity {

    boolean isFinished = false;

    WebView webView;

    String url;

    Handler resultHandler = new HongBaoHandler(this);

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_hongbao);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new HongBaoLoadTask(this);
        findViewById(R.id.backBtn).setOnClickListener(
                new HongBaoBackListener(this));
        findViewById(R.id.refreshBtn).setOnClickListener(
                new HongBaoRefreshListener(this));
        findViewById(R.id.hbQuestionBtn).setOnClickListener(
                new HongBaoQuestionListener(this));

        Intent intent = getIntent();
        webView = (WebView) findViewById(R.id.webView);
        setupWebView(webView, false);
        // The interface is registered before loadUrl so scripts on the first loaded page can
        // already use it.
        webView.addJavascriptInterface(new HongBaoJsInterface(this), "android");
        webView.setWebViewClient(new HongBaoWebViewClient(this));
        url = intent.getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are forwarded. The request code travels as msg.obj, a boxed
        // Integer, so the handler can tell which launch returned.
        switch (resultCode) {
            case RESULT_OK:
                Message msg = new Message();
                msg.what = 10006;
                msg.obj = requestCode;
                resultHandler.sendMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always reports RESULT_OK, then the default handling runs.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(RESULT_OK);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
