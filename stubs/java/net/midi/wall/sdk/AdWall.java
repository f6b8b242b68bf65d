// Stand-in for the Midi offer wall: no wall is shown, calls only let the app's code run.
package net.midi.wall.sdk;

import android.content.Context;

public class AdWall {
	public static void showAppOffers(Object listener) {
	}

	public static void init(Context context, String appId, String appSecret) {
	}

	public static void setUserParam(String userParam) {
	}
}
