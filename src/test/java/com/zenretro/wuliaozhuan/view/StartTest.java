/*
 * Checks the launch flow twice in one test. On the first run the launch screen leads to the
 * welcome screen, and the config "start" is stored as "1"; pressing enter then leads to the main
 * screen. splash builds a fresh launch screen, advances the main looper three seconds so its
 * delayed hand-off runs, checks that it finished and follows the next Intent. The second splash
 * sees the stored flag and goes straight to the main screen.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

	private BaseActivity splash() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The three-second idle runs the launch screen's delayed start; without it isFinishing is
		// false and follow finds no Intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(start.isFinishing());
		return follow(start);
	}

	@Test
	public void firstRunShowsWelcomeThenMainAndLaterRunsGoStraightToMain() throws Exception {
		BaseActivity welcome = splash();
		assertTrue(welcome instanceof WelComeActivity);
		assertEquals("1", ConfigsDBHelper.getInstance(welcome).getConfig("start"));
		welcome.findViewById(R.id.enterBtn).performClick();
		assertTrue(follow(welcome) instanceof MainActivity);

		assertTrue(splash() instanceof MainActivity);
	}
}
