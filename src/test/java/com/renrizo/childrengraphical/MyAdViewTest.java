/*
 * Checks how MyAdView builds, shows and rotates banner layers, driven by online parameters that
 * ShellTest writes to a file. BannerData sets the banner switch and platforms, TableData lists the
 * interstitial platforms, and OpenData switches the opening ad. Each test sets the parameters,
 * starts MainActivity, then advances looper time with idleFor so posted callbacks and rotation
 * timers run. It then reads the visibility of lsLayer or the child count of the content view.
 */
package com.renrizo.childrengraphical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renrizo.base.utils.IoTools;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyAdViewTest extends ShellTest {
	/**
	 * TableData that lists only gdt, so gdt is the only interstitial platform the tests offer.
	 */
	static final String GDT_CERTAIN_TABLE = "TableData={\"platforms\":[{\"name\":\"gdt\",\"percent\":99}]}";

	/**
	 * Counts the layers set to VISIBLE; INVISIBLE and GONE layers both count as hidden.
	 */
	static int visibleBanners() {
		int visible = 0;
		for (RelativeLayout layer : MyAdView.instance.lsLayer) {
			visible += layer.getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return visible;
	}

	@Test
	public void bannerLayoutsFollowBannerData() throws Exception {
		start();
		assertEquals(9, MyAdView.instance.lsLayer.size());

		// The static instance is cleared so that the second start builds a MyAdView from the new
		// BannerData rather than finding the first one.
		MyAdView.instance = null;
		onlineConfig("BannerData={\"switcher\":[{\"switcher\":\"on\"}],\"platforms\":[{\"name\":\"gdt\",\"percent\":99}]}");
		start();
		assertEquals(3, MyAdView.instance.lsLayer.size());
		assertEquals(View.VISIBLE, MyAdView.instance.lsLayer.get(0).getVisibility());
	}

	@Test
	public void rotationShowsTheDrawnPlatformsSlot() throws Exception {
		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN);
		start();
		// Twenty seconds of looper time let the rotation run. Only gdt has a nonzero percent, and
		// gdt is second in the platforms list, so layer 1 must show and layer 0 must be hidden.
		idleFor(20);
		assertEquals(View.VISIBLE, MyAdView.instance.lsLayer.get(1).getVisibility());
		assertEquals(View.INVISIBLE, MyAdView.instance.lsLayer.get(0).getVisibility());
	}

	@Test
	public void newOnlineParametersAreCachedAgainWithoutDuplicateBanners() throws Exception {
		onlineConfig("BannerData={\"switcher\":[{\"switcher\":\"on\"}],\"platforms\":[{\"name\":\"gdt\",\"percent\":99}]}");
		MainActivity activity = start();
		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN);
		MobclickAgent.updateOnlineConfig(activity);
		// MobclickAgent posts the listener call, so idling the main looper is what delivers the
		// new parameters to MyAdView.
		ShadowLooper.idleMainLooper();
		assertEquals(ALL_THREE_GDT_CERTAIN, IoTools.getStringInPreferences("BannerADData", activity));
		assertEquals(3, MyAdView.instance.lsLayer.size());
	}

	@Test
	public void interstitialHidesBannersAndStopsRotation() throws Exception {
		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN, GDT_CERTAIN_TABLE);
		start();
		// ShowAll raises an interstitial. The banners must hide at once and still be hidden twenty
		// seconds later, when rotation would otherwise have shown one.
		MainActivity.ShowAll("x");
		ShadowLooper.idleMainLooper();
		assertEquals(0, visibleBanners());
		idleFor(20);
		assertEquals(0, visibleBanners());
	}

	@Test
	public void openingAdOnlyWhenOpenDataIsOn() throws Exception {
		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN, GDT_CERTAIN_TABLE);
		MainActivity activity = start();
		MyAdView.getInstance(activity).ShowKaiPing();
		ShadowLooper.idleMainLooper();
		assertEquals(1, visibleBanners());

		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN, GDT_CERTAIN_TABLE, "OpenData={\"switcher\":\"on\"}");
		MobclickAgent.updateOnlineConfig(activity);
		// The same call as above, now with the OpenData switcher on, must hide every banner and
		// keep them hidden through a rotation period.
		MyAdView.getInstance(activity).ShowKaiPing();
		ShadowLooper.idleMainLooper();
		assertEquals(0, visibleBanners());
		idleFor(20);
		assertEquals(0, visibleBanners());
	}

	@Test
	public void failingBannersAreReplacedNotPiledUp() throws Exception {
		onlineConfig("BannerData={\"switcher\":[{\"switcher\":\"on\"}],\"platforms\":["
				+ "{\"name\":\"baidu\",\"percent\":99},{\"name\":\"gdt\",\"percent\":99},{\"name\":\"baitong\",\"percent\":99}]}",
				"TableData={\"platforms\":[]}");
		MainActivity activity = start();
		// the network drops before the ad SDKs answer
		offline();
		// A fresh MyAdView is built while offline, so every banner request fails. The content
		// view's child count after the first failures must not grow over the next forty seconds,
		// which shows that failed banners are replaced rather than added.
		MyAdView.instance = null;
		MyAdView.getInstance(activity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		idleFor(20);
		int children = content.getChildCount();
		idleFor(40);
		assertEquals(children, content.getChildCount());

		// New BannerData arriving while offline must not add banners either.
		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN);
		MobclickAgent.updateOnlineConfig(activity);
		idleFor(40);
		assertEquals(children, content.getChildCount());
	}

	@Test
	public void interstitialFailuresDoNotBounceBetweenNetworks() throws Exception {
		onlineConfig("TableData={\"platforms\":[{\"name\":\"baidu\",\"percent\":99},{\"name\":\"gdt\",\"percent\":99}]}");
		start();
		offline();
		// Two interstitial requests are made offline, so each load fails.
		MainActivity.ShowAll("x");
		MainActivity.ShowAll("x");
		ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
		// Tasks run one at a time with a cap of 100, so if failures kept posting new loads between
		// baidu and gdt, the loop stops and the idle assertion fails instead of the test hanging.
		for (int n = 0; n < 100 && !looper.isIdle(); n++) {
			looper.runOneTask();
		}
		assertTrue(looper.isIdle());
	}

	@Test
	public void aNewActivityGetsItsOwnAdViewAndTheOldRotationStops() {
		// setup drives the activity to resumed and visible. recreate then destroys it and builds a
		// new one, which must get its own MyAdView bound to it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MyAdView old = MyAdView.instance;
		controller.recreate();
		assertNotSame(old, MyAdView.instance);
		assertSame(controller.get(), MyAdView.instance.MyActivity);
		idleFor(20);
		// The old first layer keeps its visibility after twenty seconds, which shows the old
		// rotation no longer runs.
		assertEquals(View.VISIBLE, old.lsLayer.get(0).getVisibility());
	}
}
