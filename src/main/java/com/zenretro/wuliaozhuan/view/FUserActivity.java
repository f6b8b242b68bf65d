/*
 * Displays a friend's profile from intent extras: avatar, name, two point totals and an invite
 * count, plus qq and weixin contact buttons. initData picks the title and tip text from the
 * "isLxsj" extra. It then passes the other extras to bindFriendInfo, which fills the views and
 * wires the listeners.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ImageLoader;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FUserActivity extends BaseActivity {

    String lxsjFlag;

    @Override
	protected void setupLayout() {
		setContentView(R.layout.activity_fuser);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		try {
			Intent intent = getIntent();
             // An absent extra defaults to "0", so only an explicit "1" selects the alternate
             // title and tip.
             lxsjFlag = intent.hasExtra("isLxsj") ? intent.getStringExtra("isLxsj"):"0";
             TextView tipTxt = (TextView)findViewById(R.id.friendTips);
             TextView titleTxt = (TextView)findViewById(R.id.titleTxt);
              if(lxsjFlag.equals("1")){
                  titleTxt.setText("我的上线");
                  tipTxt.setText("\t\t请教TA如何快速赚钱");
              }else{
                  titleTxt.setText("好友详情");
                  tipTxt.setText("\t\t好友不活跃？立即联系TA，教TA如何快速赚钱，拿更多分成收入！");
              }
			bindFriendInfo(intent.getStringExtra("figureurl"),
					intent.getStringExtra("username"), intent.getStringExtra("weixin"),
					intent.getStringExtra("qq"),intent.getStringExtra("leiji_jifenbao"),intent.getStringExtra("renwu_jifenbao"),intent.getStringExtra("yaoqing_count_1"));
		} catch (Exception e) {
			showPopup("网络繁忙，请稍候重试");
		}
	}

	/**
	 * An extra that is not present arrives as null, and equals or isEmpty on it throws. The catch
	 * then shows the popup and skips every later step, listeners included.
	 */
	private void bindFriendInfo( String figureurl,
			String username, String weixin, String qq, String leijiJifenbao, String renwuJifenbao, String yaoqingCount1) {
		try {
			if (figureurl.equals("")) {
				((ImageView) findViewById(R.id.userPhotoImg))
						.setImageBitmap(defaultBitmap);
			} else {
				ImageLoader.displayImage(activityContext, imageCache, figureurl,
                        (ImageView) findViewById(R.id.userPhotoImg), R.drawable.head);
			}

			((TextView) findViewById(R.id.userNameTxt)).setText(username);
            // A blank value or "0" is shown as "0.00", and any other value as it is, so "12.5"
            // stays "12.5". The invite count below only maps blank to "0".
            String leiJiStr = leijiJifenbao.isEmpty()?"0.00":(leijiJifenbao.equals("0")?"0.00":leijiJifenbao);

			((TextView) findViewById(R.id.leijiCount)).setText(leiJiStr);
			String renwuStr = (renwuJifenbao.isEmpty()?"0.00":(renwuJifenbao.equals("0")?"0.00":renwuJifenbao));
			((TextView) findViewById(R.id.renwuCount)).setText(renwuStr);
			String yaoqingStr = (yaoqingCount1.isEmpty()?"0":yaoqingCount1);
			((TextView) findViewById(R.id.yaoqingCount1)).setText(yaoqingStr);
			findViewById(R.id.qqUserBtn).setOnClickListener(
					new FUserQqListener(this, qq));
			findViewById(R.id.weixinUserBtn).setOnClickListener(
					new FUserWeixinListener(this, weixin));
			findViewById(R.id.backBtn).setOnClickListener(
					new FUserCloseListener(this));
		} catch (Exception e) {
			showPopup("网络繁忙，请稍候重试");
		}

	}
}
