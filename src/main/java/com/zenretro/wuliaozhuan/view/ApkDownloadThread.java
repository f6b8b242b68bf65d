/*
 * Downloads the update package on a background thread into a download folder on external storage,
 * and reports progress to the update screen through its handler. Each read sets
 * updateActivity.progress and sends message 1. A read of zero or fewer bytes sends message 2 and
 * ends the loop. The loop also stops after any chunk once updateActivity.cancelled is set. The
 * download dialog is dismissed at the end of run on every path.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadThread extends Thread {

    final UpdateActivity updateActivity;

    ApkDownloadThread(UpdateActivity activity) {
        updateActivity = activity;
    }

    @Override
    public void run() {
        try {
            //判断SD卡是否已挂载
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                String root = Environment.getExternalStorageDirectory() + "/";
                // The folder path is stored on the shared activity field before anything is
                // fetched; nothing is downloaded when storage is not mounted.
                updateActivity.downloadDir = root + "download";
                URL url = new URL(UpdateActivity.updateUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                //获取文件大小
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(updateActivity.downloadDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(updateActivity.downloadDir, "无聊赚.apk");
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                //缓存
                byte buf[] = new byte[1024];
                //写入到文件中
                do {
                    // Progress is worked out before the end check, e.g. 512 of 2048 bytes gives
                    // (512/2048)*100 = 25; a content length of 0 or less keeps progress at 0.
                    int numread = is.read(buf);
                    count += numread;
                    //计算进度条位置
                    updateActivity.progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                    //更新进度
                    updateActivity.handler.sendEmptyMessage(1);
                    if (numread <= 0) {
                        // 下载完成
                        updateActivity.handler.sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!updateActivity.cancelled);//点击取消就停止下载
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after success, cancellation, unmounted storage or a caught exception, so the
        // dialog is closed in every case.
        updateActivity.downloadDialog.dismiss();

    }
}
