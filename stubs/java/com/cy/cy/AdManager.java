// Stand-in for the Youmi SDK setup class: init does nothing.
package com.cy.cy;

import android.content.Context;

public class AdManager {
	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}
}
