// Stand-in for the Datouniao offer-wall connection: no wall is shown, calls only let the app's code run.
package com.datouniao.AdPublisher;

public class AppConnect {
	public static AppConnect getInstance(AppConfig config) {
		return new AppConnect();
	}

	public void ShowAdsOffers() {
	}

	public void close() {
	}
}
