// Stand-in for the Youmi offer-wall manager: no wall is shown, calls only let the app's code run.
package com.cy.cy.os;

import android.content.Context;

public class OffersManager {
	public static OffersManager getInstance(Context context) {
		return new OffersManager();
	}

	public void showOffersWall() {
	}

	public void onAppLaunch() {
	}

	public void setCustomUserId(String userId) {
	}

	public void setUsingServerCallBack(boolean enabled) {
	}

	public void onAppExit() {
	}
}
