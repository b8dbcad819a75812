/*
 * Checks the ad switch from outside. Each test starts MainActivity through ShellTest and then
 * checks whether MyAdView.instance was created. Ads start with a network and no online parameters,
 * and no instance appears when the device is offline or the cached BannerData switcher is off.
 */
package com.renrizo.childrengraphical;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlAdSDKTest extends ShellTest {

	@Test
	public void adsStartWithANetworkAndNoOnlineParameters() {
		start();
		assertNotNull(MyAdView.instance);
	}

	@Test
	public void noNetworkKeepsAdsOff() {
		offline();
		start();
		assertNull(MyAdView.instance);
	}

	@Test
	public void onlineSwitchOffKeepsAdsOff() throws Exception {
		onlineConfig("BannerData={\"switcher\":[{\"switcher\":\"off\"}]}");
		// parameters cached by an earlier run
		MobclickAgent.updateOnlineConfig(RuntimeEnvironment.getApplication());
		start();
		assertNull(MyAdView.instance);
	}
}
