package com.renrizo.childrengraphical;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.renrizo.base.utils.IoTools;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyAdViewTest extends ShellTest {
	static final String GDT_CERTAIN_TABLE = "TableData={\"platforms\":[{\"name\":\"gdt\",\"percent\":99}]}";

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
		ShadowLooper.idleMainLooper();
		assertEquals(ALL_THREE_GDT_CERTAIN, IoTools.getStringInPreferences("BannerADData", activity));
		assertEquals(3, MyAdView.instance.lsLayer.size());
	}

	@Test
	public void interstitialHidesBannersAndStopsRotation() throws Exception {
		onlineConfig("BannerData=" + ALL_THREE_GDT_CERTAIN, GDT_CERTAIN_TABLE);
		start();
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
		MyAdView.getInstance(activity).ShowKaiPing();
		ShadowLooper.idleMainLooper();
		assertEquals(0, visibleBanners());
		idleFor(20);
		assertEquals(0, visibleBanners());
	}
}
