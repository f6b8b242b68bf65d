/*
 * Walks the YaoQing screens. level opens one level's friend list and checks the "level" extra sent
 * with it; friend opens the first row's FUserActivity. The single test reuses one YaoQingActivity
 * for every level. It relies on the test server's data: one friend each on levels 1 and 2, and
 * none on levels 3 and 4.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;

/**
 * 邀请：各级好友列表、邀请奖励、两者切换、好友详情的QQ与微信按钮
 */
@RunWith(RobolectricTestRunner.class)
public class InviteListTest extends TestSupport {

	private static YaoQingDetailActivity level(YaoQingActivity invite, int id, String level) throws Exception {
		invite.findViewById(id).performClick();
		// peek leaves the intent queued, so follow can still turn it into the started activity.
		assertEquals(level, shadowOf(invite).peekNextStartedActivity().getStringExtra("level"));
		return follow(invite);
	}

	/** 点第一行好友，打开好友详情 */
	private static FUserActivity friend(final YaoQingDetailActivity list, String name) throws Exception {
		// The list fills in later, so the row count is awaited before row 0 is read.
		until(() -> list.listView.getChildCount() == 1);
		assertEquals(name, text(list.listView.getChildAt(0), R.id.user_name));
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		FUserActivity friend = follow(list);
		assertEquals(name, text(friend, R.id.userNameTxt));
		return friend;
	}

	@Test
	public void levelListsRewardsAndFriendContacts() throws Exception {
		MainActivity main = main("10001");
		main.findViewById(R.id.linkF3).performClick();
		YaoQingActivity invite = follow(main);
		level(invite, R.id.big_level_div3, "3");
		level(invite, R.id.big_level_div5, "5");
		final YaoQingDetailActivity empty = level(invite, R.id.big_level_div4, "4");
		// An empty level still ends with list_content visible.
		until(() -> empty.findViewById(R.id.list_content).getVisibility() == View.VISIBLE);

		FUserActivity xiaoming = friend(level(invite, R.id.big_level_div1, "1"), "小明");
		// A missing QQ or WeChat gives a toast. A filled QQ opens an ACTION_VIEW chat link
		// carrying the friend's uin, and a filled WeChat shows the id itself.
		xiaoming.findViewById(R.id.qqUserBtn).performClick();
		assertEquals("您的好友尚未填写QQ", popup());
		xiaoming.findViewById(R.id.weixinUserBtn).performClick();
		assertEquals("xiaoming", popup());

		YaoQingDetailActivity second = level(invite, R.id.big_level_div2, "2");
		FUserActivity xiaohong = friend(second, "小红");
		xiaohong.findViewById(R.id.qqUserBtn).performClick();
		Intent chat = shadowOf(xiaohong).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		assertTrue(chat.getDataString().contains("uin=10003"));
		xiaohong.findViewById(R.id.weixinUserBtn).performClick();
		assertEquals("您的好友尚未填写微信", popup());

		// 好友明细与邀请奖励互相切换，保留级别
		second.findViewById(R.id.tab_two).performClick();
		// Switching tabs finishes the current screen and starts the other one, and the level "2"
		// survives the round trip.
		assertTrue(second.isFinishing());
		final YaoQingJiangLiActivity rewards = follow(second);
		until(() -> rewards.listView.getChildCount() == 1);
		assertEquals("邀请好友小明奖励", text(rewards.listView.getChildAt(0), R.id.tDesc));
		rewards.findViewById(R.id.tab_one).performClick();
		assertTrue(rewards.isFinishing());
		assertEquals("2", ((YaoQingDetailActivity) follow(rewards)).level);
		// tixian_button on the main invite screen goes straight to the rewards screen.
		invite.findViewById(R.id.tixian_button).performClick();
		assertTrue(follow(invite) instanceof YaoQingJiangLiActivity);

		// 断网时读回的是该级自己的缓存（第3级为空），不是上一次打开的第2级
		stopServer();
		final YaoQingDetailActivity offline = level(invite, R.id.big_level_div3, "3");
		until(() -> offline.findViewById(R.id.list_content).getVisibility() == View.VISIBLE);
		// The offline level 3 list holds no rows at all.
		assertEquals(0, offline.dataList.size());
	}
}
