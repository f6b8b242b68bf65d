/*
 * Base class for the app's screens: onCreate calls the subclass's setupLayout, relaxes the
 * StrictMode thread policy on newer SDKs, creates the shared static image cache and default bitmap
 * once, registers the activity with ActivityUtils, and only then calls initData. This order means
 * subclasses cannot use imageCache or defaultBitmap inside setupLayout on the first launch. The
 * helpers wrap navigation, view visibility, popups and the user map kept by UserCache. loadImage
 * and exitApp share state in AppConfig: loadImage fills AppConfig.cachedBitmap, and
 * clearCachedData empties it, together with rootUrl and cachedData, before exitApp kills the
 * process.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.zenretro.wuliaozhuan.cache.ImageCache;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.utils.ActivityUtils;
import com.zenretro.wuliaozhuan.utils.ImageLoader;
import com.zenretro.wuliaozhuan.utils.PopupHelper;
import com.zenretro.wuliaozhuan.utils.ViewVisibility;

import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseActivity extends Activity{
	/**
	 * 上下文Activity
	 */
	public Context activityContext;
	/**
	 * IMG对象的缓存
	 */
	public static ImageCache imageCache;
	/**
	 * IMG的默认图
	 */
	public static Bitmap defaultBitmap;
	/**
	 * 上次点击返回时的时间
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * 结束当前活动并返回结果、可返回数据
	 * @param resultCode	结果标识
	 */
	public void finishWithResult(int resultCode) {
		// An empty Intent is passed so the caller's onActivityResult gets a non-null data object.
		Intent result = new Intent();
		this.setResult(resultCode, result);
		finish();
	}
	/**
	 * 显示Id、隐藏Id
	 * @param showId	显示id
	 * @param hideId	隐藏id
	 */
	protected void hideAndShowIds(int showId, int hideId){
		hideAndShowIds(new int[]{showId}, new int[]{hideId});
	}
	/**
	 * 显示Id集、隐藏Id集
	 * @param showIds	显示id集
	 * @param hideIds	隐藏id集
	 */
	public void hideAndShowIds(int[] showIds, int[] hideIds){
		showIds(showIds);
		hideIds(hideIds);
	}
	/**
	 * IMG对象显示
	 * @param imageView	IMG对象
	 */
	protected void loadImage(ImageView imageView){
		loadImage(imageView,false);
	}
	/**
	 * IMG对象显示
	 * @param imageView	IMG对象
	 * @param forceReload	是否强制重新加载
	 */
	protected void loadImage(ImageView imageView, boolean forceReload){
		// A missing "figureurl_qq" entry gives an empty url, which selects the shared default
		// bitmap below.
		String url = getCachedData().containsKey("figureurl_qq") ? String.valueOf(getCachedData().get("figureurl_qq")) : "";
		if(url.equals("")){
			imageView.setImageBitmap(defaultBitmap);
		}else{
			// AppConfig.cachedBitmap is shared across activities, so once one screen has loaded
			// the avatar, the others reuse it unless forceReload is set or clearImageCache has
			// run.
			if(AppConfig.cachedBitmap != null && !forceReload){
				imageView.setImageBitmap(AppConfig.cachedBitmap);
			}else{
				// Clears the view first so an older image is not shown while the new one is looked
				// up.
				imageView.setImageBitmap(null);
				// Removes every slash to build the cache file name, e.g. "a/b/c.jpg" becomes
				// "abc.jpg".
				String fileName = url.replaceAll("/", "");
				// Returns a bitmap that is already available, or null; the callback is bound to
				// this view.
				Bitmap cacheBitmap = imageCache.loadBitmap(url, fileName, new BitmapLoadCallback(this, imageView));
				if (cacheBitmap != null) {
					AppConfig.cachedBitmap = cacheBitmap;
					imageView.setImageBitmap(AppConfig.cachedBitmap);
				} else {
					// On a miss, the decoded default image is stored as AppConfig.cachedBitmap.
					// Later non-forced calls then reuse that default until the cache is cleared or
					// a forced reload succeeds.
					AppConfig.cachedBitmap = ImageLoader.convertBitmap(BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.im_default)));
					imageView.setImageBitmap(AppConfig.cachedBitmap);
				}
			}
		}
	}
	/**
	 * 打开Activity
	 * @param clazz	Activity的类
	 */
	protected void openActivity(Class<?> clazz) {
		startActivity(new Intent(BaseActivity.this, clazz));
	}
	/**
	 * 打开Activity，可接收返回值
	 * @param clazz	Activity的类
	 * @param requestCode	请求结果标识
	 */
	protected void openActivityForResult(Class<?> clazz, int requestCode) {
		Intent intent = new Intent(BaseActivity.this, clazz);
		BaseActivity.this.startActivityForResult(intent, requestCode);
	}
	/**
	 * 打开Activity，可传递数据
	 * @param clazz	Activity的类
	 * @param data	要传递的数据
	 */
	protected void openActivityWithExtra(Class<?> clazz, String data) {
		Intent intent = new Intent(BaseActivity.this, clazz);
		// Stored under the "act" key, which DetailListActivity.setupLayout reads back as its list
		// type.
		intent.putExtra("act", data);
		startActivity(intent);
	}
	/**
	 * 弹出提示信息
	 * @param message	要提示的信息
	 */
	public void showPopup(String message) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// 引入窗口配置文件
		View layout = inflater.inflate(R.layout.popup,(ViewGroup) findViewById(R.id.new_pop));
		PopupHelper.show(this,layout,message);
	}
	/**
	 * 保存To缓存数据
	 * @param userCachedata	要缓存的数据
	 */
	protected void saveCachedData(HashMap<String, Object> userCachedata){
		UserCache.saveUser(this, userCachedata);
	}
	/**
	 * 隐藏Ids
	 * @param ids	要隐藏的Id集
	 */
	public void hideIds(int[] ids){
		ViewVisibility.hideViews(this, ids);
	}
	/**
	 * 显示id集
	 * @param ids	id集
	 */
	protected void showIds(int[] ids){
		ViewVisibility.showViews(this, ids);
	}
	/**
	 * 获得缓存数据
	 * @return	返回缓存数据
	 */
	protected HashMap<String, Object> getCachedData(){
		return UserCache.getUser(this);
	}
	
	/**
	 * Performs the same inflation as showPopup but returns the view so the caller can use it
	 * directly.
	 */
	public View createPopupView() {
		// 获取系统服务，填充xml里的view
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// 引入窗口配置文件
		return inflater.inflate(R.layout.popup,(ViewGroup) findViewById(R.id.new_pop));
	}
	
	/**
	 * Called first in onCreate, before the shared caches exist, to set the content view and read
	 * intent extras.
	 */
	protected abstract void setupLayout();

	/**
	 * Called last in onCreate, after the layout, activityContext, caches and registration are all
	 * in place.
	 */
	protected abstract void initData(Bundle savedInstanceState);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout();
		// Runs only on SDK levels above GINGERBREAD.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		activityContext = BaseActivity.this;
		if(imageCache == null){
			imageCache = new ImageCache(this);
		}
		if(defaultBitmap == null){
			defaultBitmap = ImageLoader.convertBitmap(BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.im_default)));
		}
		// Registering here lets exitApp's finishAll reach every activity built on this class.
		ActivityUtils.getInstance().addActivity(this);
		initData(savedInstanceState);
	}
	/**
	 * 退出应用程序
	 */
	protected void exitApp() {
		// Shared statics are cleared first, then every registered activity is finished, and only
		// then is the process killed.
		clearCachedData();
		ActivityUtils.getInstance().finishAll();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	/**
	 * 按下返回键处理事件
	 */
	protected boolean handleBackKey(int keyCode, KeyEvent event){
		boolean result;
		 switch (keyCode) {
		 case KeyEvent.KEYCODE_BACK:
			 // Only ACTION_DOWN of the back key counts; its ACTION_UP goes to the default
			 // handling. Trace: a press at t shows the popup and records t, a press at t+1500
			 // exits, and a press at t+2500 shows the popup again and restarts the 2-second
			 // window.
			 if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		        	// 如果两次按键时间间隔大于2秒，则不退出
		            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
		                showPopup(getString(R.string.txt_confirm_to_exit));// 将此信息显示
		                lastBackPressTime = System.currentTimeMillis();
		            }else {
		                // 两次按键小于2秒时，退出应用
		            	exitApp();
		            }
		            // Returning true consumes the press, so the default back handling does not
		            // also finish the activity.
		            result = true;
		        }else{
		        	result = super.onKeyDown(keyCode, event);
		        }
		     break;
		 default:
			 result = super.onKeyDown(keyCode, event);
			 break;
	     }
		return result;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView(WebView mWebView, boolean noCache){
		mWebView.getSettings().setJavaScriptEnabled(true);// 设置支持JS
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// noCache selects LOAD_NO_CACHE; otherwise the WebView uses LOAD_DEFAULT.
		if(noCache){
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		}else{
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
		}
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		// The database and app cache share one "webcache" folder under the app's private files
		// directory.
		String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
		mWebView.getSettings().setDatabasePath(dir);
        mWebView.getSettings().setAppCachePath(dir);
        mWebView.getSettings().setAppCacheEnabled(true);
	}
	
	/**
	 * 清除IMG缓存对象
	 */
	protected void clearImageCache(){
		// The next loadImage call will then look the avatar up again instead of reusing the shared
		// bitmap.
		AppConfig.cachedBitmap = null;
	}
	private void clearCachedData() {
		AppConfig.rootUrl = "";
		AppConfig.cachedData = null;
		AppConfig.cachedBitmap = null;
	}
	/**
	 * 页面获得焦点处理
	 * @param id	要处理页面的id
	 */
	protected void focusView(int id){
		// Throws if the id is not in the current layout, because findViewById then returns null.
		findViewById(id).setFocusable(true);
		findViewById(id).setFocusableInTouchMode(true);
		findViewById(id).requestFocus();
	}
	protected void openActivityAndFinish(Class<?> clazz) {
		startActivity(new Intent(BaseActivity.this,clazz));
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The statistics service's onPause and onResume are paired with the activity lifecycle for
		// every subclass.
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
