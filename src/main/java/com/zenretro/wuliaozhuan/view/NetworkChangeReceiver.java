/*
 * On each connectivity broadcast, works out whether Wi-Fi or mobile data is connected and passes
 * the result to MainActivity.refreshAll, including false when neither is.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

/**
 * 监听网络状态变化
 */
class NetworkChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;
	NetworkChangeReceiver(MainActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isConnected = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        // With the constant first, a null state compares as not connected instead of throwing.
        if(State.CONNECTED == wifiState){
        	isConnected = true;
        }
    	// 无移动网络的设备上返回null
    	NetworkInfo phoneInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	State phoneState = phoneInfo != null ? phoneInfo.getState() : null;
    	if(State.CONNECTED == phoneState){
    		isConnected = true;
    	}
    	// Either network counts, so Wi-Fi down with mobile connected still passes true.
    	this.activity.refreshAll(isConnected);
	}
}
