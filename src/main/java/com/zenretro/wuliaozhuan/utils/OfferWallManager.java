/*
 * Keeps one shared instance that sets up and opens reward offer walls from several SDKs, chosen by
 * platform name strings. Three init methods register app keys and a per-install userId for groups
 * of platforms. Each records the platform in loadedWalls so repeat calls skip it. showWall opens
 * one wall by name and release tears down the platforms that need it, then clears the record. Any
 * SDK failure in these methods shows a reload message instead of throwing.
 */
package com.zenretro.wuliaozhuan.utils;

import android.app.Activity;
import android.content.Context;

import cn.dm.android.DMOfferWall;
import cn.gm.tasklist.OpenIntegralWall;
import cn.yeeguo.Yeeguo;

import com.ads8.util.PointsManager;
import com.bb.dd.BeiduoPlatform;
import com.cy.cy.os.OffersManager;
import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.meituowul.DevInit;
import com.qidian.intwal.QDOpenWall;
import com.qidian.intwal.QDTestLog;
import com.winad.android.offers.AdManager;
import com.zy.phone.SDKInit;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.midi.wall.sdk.AdWall;

/**
 * Process-wide singleton. Each getInstance call keeps the context passed in, and later SDK
 * calls use it.
 */
public class OfferWallManager {
	private static OfferWallManager instance;
	// 动态记录每次初始化了那些墙
    private List<String> loadedWalls;
    /**
     * Package-private so ScoreCallbackAdapter can read the current context.
     */
    Context context;
    private String userId;
    private AppConnect appConnect;
    
    private OfferWallManager(Context ctx) {
    	context = ctx;
    	loadedWalls = new LinkedList<String>();
        // nextInt(899999999) yields 0..899999998, so rand is always nine digits,
        // 100000000..999999998. For uid "42" the id becomes e.g. "42537201984MT".
        int rand = new Random().nextInt(899999999) + 100000000;
        userId = UserCache.getUser(ctx).get("uid") + String.valueOf(rand) + "MT";
    }
    
    /**
     * synchronized so concurrent first calls build only one instance.
     */
    public static synchronized OfferWallManager getInstance(Context context) {
		if (instance == null) {
			instance = new OfferWallManager(context);
		}
		// Every call replaces the context, so later SDK calls use the most recent caller's.
		// Methods that cast it to Activity need that caller to be an Activity.
		instance.context = context;
		return instance;
	}
    
    public String getUserId() {
    	return userId;
    }
    
    /**
     * 调用积分墙
     */
    public void showWall(String platform) {
    	try {
    		// Each name is tested with its own if, not else-if; an unknown name does nothing. A
    		// null platform throws and ends in the error popup.
    		if (platform.equals("youmi")) {
    			OffersManager.getInstance(context).showOffersWall();
    		} 
    		if (platform.equals("midi")) {
    			AdWall.showAppOffers(null);
    		}
    		if (platform.equals("yinggao")) {
    			AdManager.showAdOffers(context);
    		}
    		if (platform.equals("yeguo")) {
    			Yeeguo.showOffers(context, null);
    		}
    		if (platform.equals("duomeng")) {
    			DMOfferWall.getInstance(context).showOfferWall(context);
    		}
    		if (platform.equals("guomeng")) {
    			OpenIntegralWall.getInstance().show(userId);
    		}
    		if (platform.equals("dianle")) {
    			DevInit.showOffers(context);
    		}
    		if (platform.equals("youmeng")) {
    			PointsManager.getInsance((Activity) context, 
    					"YOUR_YOUMENG_APP_ID", userId).showPointsWall();
    		}
    		if (platform.equals("beiduo")) {
    			BeiduoPlatform.showOfferWall(context);
    		}
    		if (platform.equals("qidian")) {
    			QDOpenWall.getInstance().show(userId);
    		}
    		if (platform.equals("datouniao")) {
    			// This platform is configured on every show and replaces appConnect. Its name can
    			// be added to the list more than once, which release tolerates because it only
    			// uses contains.
    			AppConfig config = new AppConfig();
    			config.setAppID("YOUR_DATOUNIAO_APP_ID");
    			config.setSecretKey("YOUR_DATOUNIAO_SECRET_KEY");
    			config.setCtx(context);
    			config.setReceiveNotifier(null);
    			config.setClientUserID(userId);
    			appConnect = AppConnect.getInstance(config);
    			appConnect.ShowAdsOffers();
    			loadedWalls.add("datouniao");
    		}
    		if (platform.equals("zhongyi")) {
    			SDKInit.initAdList(context);
    		}
    	} catch (Exception e) {
    		PopupHelper.showMessage(context, "加载错误，请退出重新进入应用");
    	}
    }
    
    /**
     * The context must be an Activity here, because of the cast in the first setup step.
     */
    public void initYoumiAndDianle() {
    	try { 
    		// 点乐
			if (!loadedWalls.contains("dianle")) {
				DevInit.initGoogleContext((Activity)context, "YOUR_DIANLE_APP_ID");
		        // 设置当前用户的UserID
				DevInit.setCurrentUserID(context, userId);
				loadedWalls.add("dianle");
			}
			// 有米
			if (!loadedWalls.contains("youmi")) {
				// The SDK is initialised with its app key before the launch call and the user id
				// are set.
				com.cy.cy.AdManager.getInstance(context).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
		        OffersManager.getInstance(context).onAppLaunch();
		        OffersManager.getInstance(context).setCustomUserId(userId);
		        OffersManager.getInstance(context).setUsingServerCallBack(true);
		        loadedWalls.add("youmi");
			}
			// 硬告
			if (!loadedWalls.contains("yinggao")) {
				AdManager.setAPPID(context, "YOUR_YINGGAO_APP_ID");
				AdManager.setUserID(context, userId);
				loadedWalls.add("yinggao");
			}
    	} catch (Exception e) {
    		PopupHelper.showMessage(context, "加载错误，请退出重新进入应用");
    	}
    }
    
    public void initDuomengAndOthers() {
   	 	try {
			// 多盟
			if (!loadedWalls.contains("duomeng")) {
				DMOfferWall.init(context, "YOUR_DUOMENG_PUBLISHER_ID", userId);
				loadedWalls.add("duomeng");
			}
			// 叶果
			if (!loadedWalls.contains("yeguo")) {
		        Yeeguo.initYeeguo(context, "YOUR_YEGUO_APP_ID", userId); 
		        loadedWalls.add("yeguo");
			}
			// 米迪
			if (!loadedWalls.contains("midi")) {
		        AdWall.init(context, "YOUR_MIDI_APP_ID", "YOUR_MIDI_APP_SECRET");
		        AdWall.setUserParam(userId);
		        loadedWalls.add("midi");
			}
			// 起点
	 		if (!loadedWalls.contains("qidian")) {
		    	QDOpenWall.setAppId(context, "YOUR_QIDIAN_APP_ID");
		    	// 开启测试日志
		    	QDTestLog.openTestLog();
		    	// Needs an Activity context because of the cast.
		    	QDOpenWall.init((Activity)context, null, 2);
		    	loadedWalls.add("qidian");
	 		}
		} catch (Exception e) {
			PopupHelper.showMessage(context, "加载错误，请退出重新进入应用");
		}
    }
    
    public void initGuomengAndOthers() {
    	try {
			// 果盟
			if (!loadedWalls.contains("guomeng")) {
				// The adapter reports completed tasks with a popup through this manager's context.
				OpenIntegralWall.initAndSetCallBack((Activity)context, new ScoreCallbackAdapter(this));
				loadedWalls.add("guomeng");
			}
			// 众翼
			if (!loadedWalls.contains("zhongyi")) {
				SDKInit.initAd(context, "YOUR_ZHONGYI_APP_ID", userId);
				loadedWalls.add("zhongyi");
			}
			// 倍多
			if (!loadedWalls.contains("beiduo")) {
				BeiduoPlatform.setAppId(context, "YOUR_BEIDUO_APP_ID", "YOUR_BEIDUO_APP_SECRET");
				BeiduoPlatform.setUserId(userId);
				loadedWalls.add("beiduo");
			}
    	} catch (Exception e) {
    		PopupHelper.showMessage(context, "加载错误，请退出重新进入应用");
    	}
    }
    
    /**
     * Only three platforms get explicit teardown. Clearing the list afterwards makes the next init
     * calls register every wall again.
     */
    public void release() {
    	try {
    		// 释放已初始化的积分墙占用的资源
		    if (loadedWalls.contains("qidian")) {
		    	if (QDOpenWall.getInstance() != null) {
		    		QDOpenWall.getInstance().onUnbind();
		    	}
		    }   
		    
		    if (loadedWalls.contains("datouniao")) {
		    	if (appConnect != null) {
		    		appConnect.close();
		    	}
		    }
		    
		    if (loadedWalls.contains("youmi")) {
		    	OffersManager.getInstance(context).onAppExit();
		    }
		    loadedWalls.clear();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }  
}
