// Stand-in for the Domob (duomeng) offer wall: no wall is shown, calls only let the app's code run.
package cn.dm.android;

import android.content.Context;

public class DMOfferWall {
	public static DMOfferWall getInstance(Context context) {
		return new DMOfferWall();
	}

	public static void init(Context context, String publisherId, String userId) {
	}

	public void showOfferWall(Context context) {
	}
}
