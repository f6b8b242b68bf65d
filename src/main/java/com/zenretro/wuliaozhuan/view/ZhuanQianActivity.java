/*
 * Task screen for earning. initData sets up the offer-wall manager, creates RedDotTask and
 * KbBannerTask, and attaches five buttons to their listeners. The two dialog builders follow the
 * same steps: show, widen the window to 280 dp, then set the content and listeners. Neither dialog
 * can be cancelled. A RESULT_OK from a child activity creates a new RedDotTask, and BACK finishes
 * this screen with RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ImageLoader;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;

import java.util.List;

public class ZhuanQianActivity extends BaseActivity {



	/**
	 * title is rendered as HTML and cnText labels the confirm button. That button hands huanName,
	 * url and the dialog to WebDetailDialogListener. Failures are only printed.
	 */
	final void showConfirmDialog(String title, String cnText, String huanName,
			String url) {
		try {
			AlertDialog confirmDialog = new AlertDialog.Builder(this.activityContext)
					.create();
			confirmDialog.show();
			Window confirmWindow = confirmDialog.getWindow();
			WindowManager.LayoutParams lp = confirmWindow.getAttributes();
			// 280 dp is converted to pixels for the device density, and the window attributes are
			// applied after show().
			lp.width = ImageLoader.dipToPx(this.activityContext, 280);
			confirmWindow.setAttributes(lp);
			confirmWindow.setContentView(R.layout.confirm_exit);
			((TextView) confirmWindow.findViewById(R.id.confirm_label))
					.setText(Html.fromHtml(title));
			TextView okButton = (TextView) confirmWindow
					.findViewById(R.id.confirm_button);
			okButton.setText(cnText);
			okButton.setOnClickListener(new WebDetailDialogListener(this,
					huanName, url, confirmDialog));
			TextView cancelButton = (TextView) confirmWindow
					.findViewById(R.id.cancel_button);
			cancelButton.setOnClickListener(new ZhuanQianDialogDismissListener(this,
					confirmDialog));
			// With cancelling turned off, BACK and outside touches do nothing, so only the two
			// buttons close the dialog.
			confirmDialog.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * wallType is passed unchanged to WallChoiceListener. The confirm button goes to the usage-access
	 * listener, and the dialog cannot be cancelled with BACK.
	 */
	final void showOptionDialog(int wallType) {
		try {
			AlertDialog profitDialog = new AlertDialog.Builder(this.activityContext).create();
			profitDialog.show();
			Window profitWindow = profitDialog.getWindow();
			WindowManager.LayoutParams lp = profitWindow.getAttributes();
			lp.width = ImageLoader.dipToPx(this.activityContext, 280);
			profitWindow.setAttributes(lp);
			profitWindow.setContentView(R.layout.dialog_select_wall);
			TextView settingButton = (TextView) profitWindow
					.findViewById(R.id.confirm_button);
			settingButton.setOnClickListener(new UsageAccessSettingsListener(
					this, profitDialog));
			// In this layout the view with id cancel_button is the one that proceeds with the wall
			// choice.
			TextView okButton = (TextView) profitWindow
					.findViewById(R.id.cancel_button);
			okButton.setOnClickListener(new WallChoiceListener(
					this, wallType, profitDialog));
			profitDialog.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void setupLayout() {
		setContentView(R.layout.task);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		OfferWallManager.getInstance(this).initDuomengAndOthers();
		new RedDotTask(this);
		new KbBannerTask(this);
		findViewById(R.id.close_button).setOnClickListener(
				new ZhuanQianBackListener(this));
		findViewById(R.id.kuaishou_button).setOnClickListener(
				new WallOpenListener(this));
		findViewById(R.id.task_offer).setOnClickListener(
				new WallOffersOpenListener(this));
		findViewById(R.id.kaixin_button).setOnClickListener(
				new SignClickListener(this));
		findViewById(R.id.weixin_button).setOnClickListener(
				new WeiXinOpenListener(this));
	}

	/**
	 * The argument is an intent action. The result is true when at least one activity resolves
	 * with MATCH_DEFAULT_ONLY.
	 */
	public boolean canHandleIntent(String action) {
		// The intent carries only the action. MATCH_DEFAULT_ONLY limits the result to activities
		// that accept the DEFAULT category, which is what startActivity needs.
		List<ResolveInfo> activities = this.activityContext.getPackageManager()
				.queryIntentActivities(new Intent(action),
						PackageManager.MATCH_DEFAULT_ONLY);
		if (activities.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. RESULT_OK from any request creates a new RedDotTask, as
		// initData does.
		switch (resultCode) {
		case RESULT_OK:
			new RedDotTask(this);
			break;
		case RESULT_CANCELED:
			break;
		default:
			break;
		}
	}

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的是BACK键  
        	// BACK sets RESULT_OK for the caller, then the default handling finishes the screen.
        	this.finishWithResult(RESULT_OK);     
        }  
        return super.onKeyDown(keyCode, event);  
    }
}
