// Stand-in for the Datouniao offer-wall settings: the values are accepted and not used.
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	public void setAppID(String appId) {
	}

	public void setSecretKey(String secretKey) {
	}

	public void setCtx(Context context) {
	}

	public void setReceiveNotifier(Object notifier) {
	}

	public void setClientUserID(String userId) {
	}
}
