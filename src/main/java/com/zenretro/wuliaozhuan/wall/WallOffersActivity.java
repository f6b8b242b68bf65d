/*
 * Offer wall picker. initData prepares the walls through OfferWallManager and wires the back
 * button and three wall buttons to this activity's onClick. It opens the wall named by the tj
 * extra at once when one is given. Each wall button carries its wall name in its view tag.
 */
package com.zenretro.wuliaozhuan.wall;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;
import com.zenretro.wuliaozhuan.view.BaseActivity;

/**
 * 任务积分墙（果盟、众翼、倍多）；extra "tj" 为要直接打开的积分墙，返回时带回RESULT_OK
 */
public class WallOffersActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_wall_offers);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		OfferWallManager walls = OfferWallManager.getInstance(this);
		// Runs before any showWall, including the one for tj below.
		walls.initGuomengAndOthers();
		// 积分墙按钮的tag为积分墙名
		int[] ids = { R.id.backBtn, R.id.wall_guomeng, R.id.wall_zhongyi, R.id.wall_beiduo };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		String tj = getIntent().getStringExtra("tj");
		if (tj != null) {
			walls.showWall(tj);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finishWithResult(RESULT_OK);
		} else {
			// String.valueOf turns a button without a tag into the text null.
			OfferWallManager.getInstance(this).showWall(String.valueOf(v.getTag()));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set but the key is not consumed, so super still handles it.
			finishWithResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
