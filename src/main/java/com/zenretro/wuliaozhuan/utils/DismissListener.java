/*
 * Click listener whose only action is to dismiss the dialog it belongs to; ImagePicker uses it for
 * the cancel button.
 */
package com.zenretro.wuliaozhuan.utils;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
