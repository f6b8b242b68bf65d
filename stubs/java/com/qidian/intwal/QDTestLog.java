// Stand-in for the Qidian offer-wall test log switch: does nothing.
package com.qidian.intwal;

public class QDTestLog {
	public static void openTestLog() {
	}
}
