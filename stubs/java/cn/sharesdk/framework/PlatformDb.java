// Stand-in for the ShareSDK account record of a platform (what Platform.getDb() returns): the signed-in token.
package cn.sharesdk.framework;

public class PlatformDb {
	String token;

	public String getToken() {
		return token;
	}
}
