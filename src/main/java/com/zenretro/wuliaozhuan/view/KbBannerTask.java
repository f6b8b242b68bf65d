/*
 * Requests banner data for ZhuanQianActivity as soon as it is constructed. When the reply arrives,
 * it fills the banner's logo, title and description views and wires the container's click to
 * BannerClickListener. The logo comes from the shared image cache: a cached bitmap is shown at
 * once, otherwise the default icon is shown and BannerImageCallback may set the bitmap later. A
 * reply with a code key is an error whose msg is shown as a popup, and any exception during
 * handling also ends in a popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;

class KbBannerTask extends AsyncRequestTask {
    final ZhuanQianActivity activity;

    public KbBannerTask(ZhuanQianActivity zhuanQianActivity) {
        this.activity = zhuanQianActivity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, ""));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] data) {
        try {
            if (data != null) {
                HashMap<String, Object> map = JsonUtils.toMap(JsonUtils.parse(data[0]));
                // An empty map leaves the banner views untouched.
                if (map.size() > 0) {
                    if (map.containsKey("code")) {
                        activity.showPopup(String.valueOf(map.get("msg")));
                    } else {
                        String imgUrl = "";
                        if (map.containsKey("kb_logo")) {
                            imgUrl = String.valueOf(map.get("kb_logo"));
                        }
                        ImageView imageView = (ImageView) activity.findViewById(R.id.kb_logo);
                        // Clearing the previous bitmap first keeps an old logo from staying on
                        // screen when this reply has none.
                        imageView.setImageBitmap(null);
                        if (imgUrl.equals("")) {
                            imageView.setBackgroundResource(R.drawable.default_icon);
                        } else {
                            // The cache file name is the URL with every slash removed, so
                            // a/b/c.png is stored as abc.png.
                            Bitmap bm = ZhuanQianActivity.imageCache.loadBitmap(imgUrl, imgUrl.replaceAll("/", ""), new BannerImageCallback(this, imageView));
                            if (bm != null) {
                                imageView.setImageBitmap(bm);
                            } else {
                                imageView.setBackgroundResource(R.drawable.default_icon);
                            }
                        }
                        TextView tv_title = (TextView) activity.findViewById(R.id.kb_title);
                        tv_title.setText(map.containsKey("kb_name") ? String.valueOf(map.get("kb_name")) : "");
                        TextView tv_desc = (TextView) activity.findViewById(R.id.kb_desc);
                        tv_desc.setText(map.containsKey("kb_desc") ? String.valueOf(map.get("kb_desc")) : "");
                        activity.findViewById(R.id.hqt_container).setOnClickListener(new BannerClickListener(this, map));
                        // An is_show of "1" hides the whole container. Any other value leaves it
                        // visible, including a missing key, which String.valueOf turns into
                        // "null".
                        if (String.valueOf(map.get("is_show")).equals("1")) {
                            activity.hideIds(new int[]{R.id.hqt_container});
                        }
                    }
                }

            }
        } catch (Exception e) {
            activity.showPopup("");
        }
    }
}
