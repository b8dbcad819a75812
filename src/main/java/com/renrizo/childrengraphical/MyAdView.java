/*
 * Builds, rotates and swaps banner ads and shows interstitial ads for one activity, choosing among
 * the baidu, gdt and baitong networks from Umeng online-config JSON. The constructor caches that
 * JSON and calls AddBanner, which creates one invisible RelativeLayout per enabled banner network
 * in lsLayer and prepares the interstitial objects. It then starts a Handler runnable that every
 * 20 seconds hides the visible banner and reveals one picked by a weighted random draw.
 * ShowChaPing and ShowKaiPing pick an interstitial network the same way. Ad listeners write back
 * initBaiduFlag, initGDTFlag and baiduLoadIsFallback, which the rotation and the Baidu/GDT
 * interstitial fallbacks read.
 */
package com.renrizo.childrengraphical;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAdListener;
import com.renrizo.base.logic.TjChoiceLogic;
import com.renrizo.base.mainclass.Constants;
import com.renrizo.base.utils.IoTools;
import com.nvercun.SdkInitialize;
import com.nvercun.ViewReturn;
import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdView {

	/**
	 * Public so other code can clear it; getInstance builds a new MyAdView only while this is
	 * null.
	 */
	public static MyAdView instance = null;

	/**
	 * True until a GDT banner reports onAdReceiv, and set true again on onNoAd; while true, the
	 * rotation rebuilds the GDT layer instead of reusing it.
	 */
	private boolean initGDTFlag = true;
	/**
	 * Same role for Baidu banners: cleared by onAdShow and set again by onAdFailed.
	 */
	private boolean initBaiduFlag = true;

	private InterstitialAd gdtChaPing = null;
	private com.baidu.mobads.InterstitialAd baiDuChaPing = null;
	/**
	 * Banner containers in creation order; the rotation addresses slots 0, 1 and 2 directly, so it
	 * needs at least three entries.
	 */
	public List<RelativeLayout> lsLayer = null;
	/**
	 * One entry per enabled interstitial network per pass of AddBanner; a non-empty list also
	 * makes AddBanner return early.
	 */
	private List<String> lsChaPingString = null;
	int nChaPingIndex = 0;
	/**
	 * Count of entries added to lsChaPingString; ShowChaPing and ShowKaiPing do nothing while it
	 * is 0.
	 */
	int nIndexSize = 0;
	/**
	 * Rotation period in milliseconds, passed to Handler.postDelayed.
	 */
	private int DELYED = 20000;
	public Activity MyActivity = null;

	/**
	 * Set when GDT's onFail starts a Baidu load, so Baidu's onAdFailed for that load does not
	 * start GDT again; reset after each Baidu ready or failure.
	 */
	private boolean baiduLoadIsFallback = false;

	private boolean BannerFlag = true;
	private boolean ChapinFlag = true;

	/**
	 * new Handler() binds to the Looper of the thread constructing MyAdView, so the object must be
	 * created on a thread with a Looper, normally the UI thread, because the runnable touches
	 * views.
	 */
	Handler handlerTime = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {

				// Rescheduled first so the cycle keeps running even if the body throws and the
				// catch below swallows the exception.
				handlerTime.postDelayed(this, DELYED);
				// hide every visible banner, then show a randomly chosen one
				for (int n = 0; n < lsLayer.size(); n++) {
					RelativeLayout layer = lsLayer.get(n);
					if (layer.getVisibility() == View.VISIBLE) {

						layer.setVisibility(View.INVISIBLE);
						if (n == lsLayer.size() - 1) {
							continue;
						}
						layer = lsLayer.get(n + 1);

					}
				}

				// An empty name, from an unmatched draw or bad JSON, matches no branch, so every
				// banner stays hidden until the next tick.
				String RandomName = getBannerRandomAD();
				if (RandomName.equals("baidu")) {
					Log.v("getJson", "show-banner:baidu");
					// While no Baidu banner has shown, slot 0 is replaced with a fresh Baidu view
					// and slot 1 is made visible; after a successful show, slot 0 is shown as is.
					if (initBaiduFlag) {
						AddBaiDuBanner(0);
						lsLayer.get(1).setVisibility(View.VISIBLE);
					} else {
						lsLayer.get(0).setVisibility(View.VISIBLE);
					}
				} else if (RandomName.equals("gdt")) {
					Log.v("getJson", "show-banner:gdt");
					// Mirrors the Baidu branch with the slots swapped: slot 1 is rebuilt with a
					// new GDT view and slot 0 is shown.
					if (initGDTFlag) {
						AddGDTBanner(1);
						lsLayer.get(0).setVisibility(View.VISIBLE);
					} else {
						lsLayer.get(1).setVisibility(View.VISIBLE);
					}
				} else if (RandomName.equals("baitong")) {
					Log.v("getJson", "show-banner:baitong");
					lsLayer.get(2).setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	private Context context;
	public int W;
	public int H;

	/**
	 * Order matters: the config is cached and the layers are built before the first rotation tick,
	 * which is scheduled one full period later.
	 */
	public MyAdView(Activity activity) {
		lsLayer = new ArrayList<RelativeLayout>();
		lsChaPingString = new ArrayList<String>();
		MyActivity = activity;
		context = activity;
		Display mDisplay = activity.getWindowManager()
				.getDefaultDisplay();
		// Display.getWidth/getHeight are the deprecated whole-display sizes in pixels.
		W = mDisplay.getWidth();
		H = mDisplay.getHeight();
		Log.v("", "W:" + W);
		Log.v("", "H:" + H);
		// H ends as the shorter screen side and is used as the banner width; W becomes the banner
		// height at a 320:45 ratio, e.g. 720x1280 gives H=720 and W=720*45/320=101 with integer
		// division.
		if (W < H) {
			H = W;
		}
		W = H * 45 / 320;

		getJson();
		Log.v("", "AddBanner0:");
		MobclickAgent.updateOnlineConfig(MyActivity);
		// When fresh online parameters arrive, the preferences cache is refreshed and AddBanner is
		// called again, but AddBanner returns at once if it already built any layer or
		// interstitial entry.
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
			@Override
			public void onDataReceived(JSONObject data) {				
				getJson();
				AddBanner();
			}
		});

		AddBanner();

		handlerTime.postDelayed(runnable, DELYED);

		choiceLogic = new TjChoiceLogic(context);
	}

	/**
	 * Only the first activity passed in is kept; later calls return the existing instance whatever
	 * activity they pass, until MainActivity.onDestroy releases it.
	 */
	public static MyAdView getInstance(Activity activity) {
		if (instance == null) {
			Log.v("", "MyAdView-AddBanner:");
			instance = new MyAdView(activity);
		}
		return instance;
	}

	/**
	 * Runs its setup only once: either non-empty list makes later calls, such as the one from the
	 * online-config listener, return immediately.
	 */
	private void AddBanner() {

		Log.v("", "AddBanner1:" + lsLayer.size());
		if (lsLayer.size() > 0) {
			return;
		}
		if (lsChaPingString.size() > 0) {
			return;
		}
		String strAdBanner = MobclickAgent.getConfigParams(MyActivity,
				"AdBannerType");
		String strAdChaPing = MobclickAgent.getConfigParams(MyActivity,
				"AdChaPingType");

		String strVersion = MobclickAgent.getConfigParams(MyActivity,
				"TestVersion");
		Log.e("Touch", "Version0:" + strVersion + "  Version1:" + getVersion());
		// When the TestVersion parameter contains this app's versionName, for example "1.2,1.3"
		// with version "1.3", the Test* parameters replace the normal banner and interstitial
		// types.
		if (strVersion.trim().contains(getVersion().trim())) {
			Log.e("Touch", "Version11111:" + strVersion + "  Version1:"
					+ getVersion());
			strAdBanner = MobclickAgent.getConfigParams(MyActivity,
					"TestAdBannerType");
			strAdChaPing = MobclickAgent.getConfigParams(MyActivity,
					"TestAdChaPingType");
		}

		String[] strBannerss = strAdBanner.split("|");
		int ADcount = 3;
		// Three passes, so each enabled network adds three layers; with baidu, gdt and baitong all
		// enabled, lsLayer holds them in that repeating order, nine in total.
		for (int n = 0; n < ADcount; n++) {
			if (isBannerAdView("baidu")) {
				AddBaiDuBanner();
				Log.v("getJson", "baiduLoad");
			}
			if (isBannerAdView("gdt")) {
				AddGDTBanner();
				Log.v("getJson", "gdtLoad");
			}
			if (isBannerAdView("baitong")) {
				AddBaiTongBanner();
				Log.v("getJson", "baitongLoad");
			}
		}
		RelativeLayout layer;
		for (int n = 0; n < lsLayer.size(); n++) {
			layer = lsLayer.get(0);
			layer.setVisibility(View.VISIBLE);
		}
		// Each pass appends every enabled network again, so with baidu and gdt enabled nIndexSize
		// ends at 6, and AddBaiDuInterstitial and AddGDTInterstitial run three times, leaving the
		// last created object in the field.
		for (int n = 0; n < ADcount; n++) {
			if (isChapingAdView("baitong")) {
				nIndexSize++;
				lsChaPingString.add("baitong");
				Log.v("getJson", "CP_baitongLoad");
			}
			if (isChapingAdView("baidu")) {
				nIndexSize++;
				lsChaPingString.add("baidu");
				AddBaiDuInterstitial();
				Log.v("getJson", "CP_baiduLoad");
			}
			if (isChapingAdView("gdt")) {
				nIndexSize++;
				lsChaPingString.add("gdt");
				AddGDTInterstitial();
				Log.v("getJson", "CP_gdtLoad");
			}
			if (isChapingAdView("doding")) {
				nIndexSize++;
				lsChaPingString.add("doding");
				Log.v("getJson", "CP_dodingLoad");
			}
		}
	}

	/**
	 * The network is matched with contains, so one draw can trigger more than one branch if a name
	 * holds another as a substring.
	 */
	public void ShowChaPing() {		
		if (nIndexSize < 1) {
			return;
		}
		String strCPValue = getChapinRandomAD();
		Log.e("Touch", "ChaPingValue:" + strCPValue);
		if (strCPValue.contains("baitong")) {
			AddBaiTongInterstitial();
		}
		if (strCPValue.contains("baidu")) {
			// Baidu is shown at once when ready; otherwise only a load starts, and this call shows
			// nothing.
			if (baiDuChaPing != null) {
				if (baiDuChaPing.isAdReady()) {
					Log.e("Touch", "show:" + strCPValue);
					baiDuChaPing.showAd(MyActivity);
				} else {
					baiDuChaPing.loadAd();
				}
			}
		}
		if (strCPValue.contains("gdt")) {
			if (gdtChaPing != null) {
				// GDT only loads here; the ad is displayed by the onAdReceive listener set in
				// AddGDTInterstitial.
				gdtChaPing.loadAd();
			}
		}
		if (strCPValue.contains("doding")) {

		}
		nChaPingIndex++;
	}

	/**
	 * Same selection and display as ShowChaPing, but first gated by getKaipinRandomAD, so it does
	 * nothing unless OpenData's switcher is "on".
	 */
	public void ShowKaiPing() {
		if (nIndexSize < 1) {
			return;
		}
		if (!getKaipinRandomAD()) {
			return;
		}
		String strCPValue = getChapinRandomAD();
		Log.e("Touch", "ChaPingValue:" + strCPValue);
		if (strCPValue.contains("baitong")) {
			AddBaiTongInterstitial();
		}
		if (strCPValue.contains("baidu")) {
			if (baiDuChaPing != null) {
				if (baiDuChaPing.isAdReady()) {

					baiDuChaPing.showAd(MyActivity);
				} else {
					baiDuChaPing.loadAd();
				}
			}
		}
		if (strCPValue.contains("gdt")) {
			if (gdtChaPing != null) {
				gdtChaPing.loadAd();
			}
		}
		if (strCPValue.contains("doding")) {

		}
		nChaPingIndex++;
	}

	/**
	 * The layout is attached to the activity's content at full width and starts invisible; callers
	 * must add it to lsLayer or replace a slot with it so the rotation can reveal it.
	 */
	public RelativeLayout createLayout() {
		RelativeLayout bannerLayout = new RelativeLayout(MyActivity);
		RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		MyActivity.addContentView(bannerLayout, parentLayputParams);
		bannerLayout.setVisibility(View.INVISIBLE);
		return bannerLayout;
	}

	private TjChoiceLogic choiceLogic;

	public void AddBaiTongBanner() {
		Log.v("Touch", "AddBaiTongBanner:");
		final RelativeLayout baiTongLayout = createLayout();
		Log.v("", "lsLayer.size():" + lsLayer.size());
		lsLayer.add(baiTongLayout);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				H, // 宽
				W); // 高
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Sized H wide and W high, the 320:45 box computed in the constructor.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);	
        ApplicationInfo info=null;
		try {
			// Reads manifest meta-data to get the UMENG_CHANNEL value.
			info = MyActivity.getPackageManager().getApplicationInfo(MyActivity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        String ChannelName=info.metaData.getString("UMENG_CHANNEL");
        if (!ChannelName.equals("")&&ChannelName==null) {
            
        }
		SdkInitialize.insts().beginRequest(7);
		// The SDK delivers its view through this callback, so the layout stays empty until
		// onReturn runs.
		SdkInitialize.insts().setViewReturn(new ViewReturn() {

			@Override
			public void onReturn(View arg0) {
				Log.v("Touch", "ViewReturn");
				baiTongLayout.addView(arg0, layoutParams);
			}
		});
	}

	public void AddBaiTongInterstitial() {
		Log.v("getJson", "load_QIJIChaPing");
		SdkInitialize.insts().beginRequest(0);
		Log.v("getJson", "load_QIJIChaPing-end");
	}

	private void AddBaiDuBanner() {
		final RelativeLayout baiDuLayout = createLayout();
		lsLayer.add(baiDuLayout);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		Log.e("getJson", "Baidu_BannerId:" + Constants.getBaidu_BannerId());
		String adPlaceID = Constants.getBaidu_BannerId();
		AdSettings.setKey(new String[] { "baidu",
				"\u4e2d\u56fd" });// 设置关键字
		AdView baiDuBanner = new AdView(
				MyActivity, adPlaceID);
		baiDuBanner.setListener(new AdViewListener() {
			public void onAdReady(AdView adView) {
			};

			public void onAdSwitch() {
			};

			public void onAdShow(JSONObject info) {
				Log.e("getJson", "onBaiduAdReceiv");
				initBaiduFlag = false;
			};

			public void onAdFailed(String reason) {
				Log.e("getJson", "onBaiduNoAd");
				initBaiduFlag = true;
			};

			@Override
			public void onAdClick(JSONObject arg0) {

			}
		});
		baiDuLayout.addView(baiDuBanner, layoutParams);

	}

	/**
	 * Replaces slot num of lsLayer and detaches the old layout from its parent, so the content
	 * view does not accumulate layers; requires that slot to exist and its layout to still be
	 * attached.
	 */
	private void AddBaiDuBanner(int num) {
		final RelativeLayout baiDuLayout = createLayout();
		RelativeLayout oldLayout = lsLayer.set(num, baiDuLayout);
		((ViewGroup) oldLayout.getParent()).removeView(oldLayout);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		String adPlaceID = Constants.getBaidu_BannerId();
		AdSettings.setKey(new String[] { "baidu",
				"\u4e2d\u56fd" });// 设置关键字
		AdView baiDuBanner = new AdView(
				MyActivity, adPlaceID);
		baiDuBanner.setListener(new AdViewListener() {
			public void onAdReady(AdView adView) {
			};

			public void onAdSwitch() {
			};

			public void onAdShow(JSONObject info) {
				Log.e("getJson", "onBaiduAdReceiv");
				initBaiduFlag = false;
			};

			public void onAdFailed(String reason) {
				Log.e("getJson", "onBaiduNoAd");
				initBaiduFlag = true;
			};

			@Override
			public void onAdClick(JSONObject arg0) {

			}
		});
		baiDuLayout.addView(baiDuBanner, layoutParams);

	}

	/**
	 * Registers the Baidu interstitial and starts loading it; onAdDismissed starts a reload so a
	 * later ShowChaPing finds an ad ready.
	 */
	private void AddBaiDuInterstitial() {
		Log.v("", "gdt_onFail22");
		baiDuChaPing = new com.baidu.mobads.InterstitialAd(MyActivity,
				Constants.getBaidu_InterteristalId());
		baiDuChaPing.setListener(new InterstitialAdListener() {

			@Override
			public void onAdReady() {
				// A successful load ends any fallback state left by GDT's onFail.
				baiduLoadIsFallback = false;
			}

			@Override
			public void onAdPresent() {
			}

			@Override
			public void onAdFailed(String arg0) {
				// If Baidu fails, a GDT interstitial load is tried instead, and GDT shows it on
				// receipt; not when this load was GDT's own fallback, so failures don't bounce.
				Log.v("", "baidu_onFail11");
				if (gdtChaPing != null && !baiduLoadIsFallback) {
					gdtChaPing.loadAd();
				}
				baiduLoadIsFallback = false;
			}

			@Override
			public void onAdDismissed() {
				baiDuChaPing.loadAd();
			}

			@Override
			public void onAdClick(com.baidu.mobads.InterstitialAd arg0) {
			}
		});
		baiDuChaPing.loadAd();
		if (baiDuChaPing != null) {
			if (baiDuChaPing.isAdReady()) {
				baiDuChaPing.showAd(MyActivity);
			} else {
				baiDuChaPing.loadAd();
			}
		}
	}

	private void AddAppXBanner() {

	}

	private void AddAppXInterstitialAd() {

	}

	/**
	 * Appends a GDT banner H wide at the top of a new layer; its listener keeps initGDTFlag in
	 * step with ad delivery.
	 */
	private void AddGDTBanner() {
		final RelativeLayout gdtLayout = createLayout();
		lsLayer.add(gdtLayout);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				H, // 宽
				RelativeLayout.LayoutParams.WRAP_CONTENT); // 高
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		com.qq.e.ads.AdView gdtBanner = new com.qq.e.ads.AdView(MyActivity,
				AdSize.BANNER, Constants.getGDT_APPId(),
				Constants.getGDT_BannerId());
		gdtLayout.addView(gdtBanner, layoutParams);
		AdRequest adr = new AdRequest();
		// Asks the GDT SDK to refresh this banner with a value of 20 and to hide the close button.
		adr.setRefresh(20);
		adr.setShowCloseBtn(false);
		gdtBanner.setAdListener(new AdListener() {

			@Override
			public void onNoAd() {
				Log.e("getJson", "onGDTNoAd");
				initGDTFlag = true;
			}

			public void onNoAd(int errorCode) {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdExposure() {
			}

			@Override
			public void onAdReceiv() {
				Log.e("getJson", "onGDTAdReceiv");
				initGDTFlag = false;
			}

			@Override
			public void onBannerClosed() {
			}
		});
		gdtBanner.fetchAd(adr);
	}

	/**
	 * Same as AddGDTBanner but replaces slot num and detaches the old layout, with the same
	 * precondition on that slot.
	 */
	private void AddGDTBanner(int num) {
		final RelativeLayout gdtLayout = createLayout();
		RelativeLayout oldLayout = lsLayer.set(num, gdtLayout);
		((ViewGroup) oldLayout.getParent()).removeView(oldLayout);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				H, // 宽
				RelativeLayout.LayoutParams.WRAP_CONTENT); // 高
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		com.qq.e.ads.AdView gdtBanner = new com.qq.e.ads.AdView(MyActivity,
				AdSize.BANNER, Constants.getGDT_APPId(),
				Constants.getGDT_BannerId());
		gdtLayout.addView(gdtBanner, layoutParams);
		AdRequest adr = new AdRequest();
		adr.setRefresh(20);
		adr.setShowCloseBtn(false);
		gdtBanner.setAdListener(new AdListener() {
			@Override
			public void onNoAd() {
				Log.e("getJson", "onGDTNoAd");
				initGDTFlag = true;
			}

			public void onNoAd(int errorCode) {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdExposure() {
			}

			@Override
			public void onAdReceiv() {
				Log.e("getJson", "onGDTAdReceiv");
				initGDTFlag = false;
			}

			@Override
			public void onBannerClosed() {
			}
		});
		gdtBanner.fetchAd(adr);
	}

	/**
	 * GDT interstitials are shown only from onAdReceive; each failure or close restarts the banner
	 * rotation.
	 */
	private void AddGDTInterstitial() {
		gdtChaPing = new InterstitialAd(MyActivity,
				Constants.getGDT_APPId(), Constants.getGDT_InterteristalId());
		gdtChaPing.setAdListener(new com.qq.e.ads.InterstitialAdListener() {
			@Override
			public void onFail() {
				// Falls back to Baidu: shown now if ready, otherwise a load is started and flagged
				// as a fallback.
				Log.e("getJson", "gdt_onFail");
				if (baiDuChaPing != null) {
					if (baiDuChaPing.isAdReady()) {
						baiDuChaPing.showAd(MyActivity);
					} else {
						baiduLoadIsFallback = true;
						baiDuChaPing.loadAd();
					}
				}

				// Removing before posting leaves exactly one pending rotation, which now runs
				// immediately instead of waiting up to 20 seconds.
				handlerTime.removeCallbacks(runnable);
				handlerTime.postDelayed(runnable, 0);
				 
			}

			@Override
			public void onBack() {
				handlerTime.removeCallbacks(runnable);
				handlerTime.postDelayed(runnable, 0);
			}

			@Override
			public void onAdReceive() {
				// Pauses the rotation and hides any banner while the interstitial is up; onBack or
				// onFail restarts it.
				handlerTime.removeCallbacks(runnable);
				RelativeLayout layer;
				for (int n = 0; n < lsLayer.size(); n++) {
					layer = lsLayer.get(n);
					if (layer.getVisibility() == View.VISIBLE) {
						layer.setVisibility(View.INVISIBLE);
					}
				}
				gdtChaPing.show();
			}

			@Override
			public void onClicked() {
			}

			@Override
			public void onExposure() {
			}
		});

	}

	/**
	 * Returns the package's versionName, or "" if the lookup throws.
	 */
	private String getVersion() {
		String s = "";
		try {
			PackageManager manager = MyActivity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					MyActivity.getPackageName(), 0);
			s = info.versionName;
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * Copies the BannerData and TableData online parameters into preferences under BannerADData
	 * and TableADData.
	 */
	private void getJson() {

		String BannerData = MobclickAgent
				.getConfigParams(MyActivity, "BannerData");
		IoTools.saveStringInPreferences("BannerADData", BannerData, MyActivity);
		String TableData = MobclickAgent
				.getConfigParams(MyActivity, "TableData");
		IoTools.saveStringInPreferences("TableADData", TableData, MyActivity);
	}

	/**
	 * Reads the cached BannerADData and is true only when the first element of its "switcher"
	 * array has switcher "on"; any JSON error yields false.
	 */
	private boolean ifBannerAD() {
		String BannerData = IoTools.getStringInPreferences("BannerADData",
				MyActivity);
		boolean flag = false;
		try {
			JSONObject jsonpet = new JSONObject(BannerData)
					.getJSONArray("switcher").getJSONObject(0);
			Log.v("getJson", "switcher:" + jsonpet.getString("switcher"));
			if (jsonpet.getString("switcher").equals("on")) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	private String getBannerRandomAD() {
		String BannerData = MobclickAgent.getConfigParams(MyActivity,
				"BannerData");
		Log.v("getJson", "BannerData:" + BannerData);
		String ADName = "";
		try {
			JSONArray platJsonArray = new JSONObject(BannerData)
					.getJSONArray("platforms");
			// key is a whole number from 1 to 99, because Math.random() lies in [0, 1).
			int key = (int) (Math.random() * 99 + 1);
			for (int i = 0; i < platJsonArray.length(); i++) {
				JSONObject platJsonpet = platJsonArray.getJSONObject(i);
				Log.v("getJson", "key:" + key);
				Log.v("getJson", "name:" + platJsonpet.getString("name")
						+ ",percent:" + platJsonpet.getInt("percent"));
				// Platforms are checked in order and the first whose percent is at least key wins,
				// so percents act as ascending cumulative limits: with baidu 40 and gdt 100, key
				// 25 picks baidu and key 70 picks gdt.
				if (key <= platJsonpet.getInt("percent")) {
					ADName = platJsonpet.getString("name");
					Log.v("getJson", "NowName:" + ADName);
					return ADName;

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ADName;

	}

	private String getChapinRandomAD() {
		String TableData = MobclickAgent.getConfigParams(MyActivity,
				"TableData");
		Log.v("getJson", "TableData:" + TableData);
		String ADName = "";
		try {
			JSONArray platJsonArray = new JSONObject(TableData)
					.getJSONArray("platforms");
			// Same 1 to 99 draw and first-match rule as getBannerRandomAD, applied to TableData;
			// an unmatched draw or a JSON error returns "".
			int key = (int) (Math.random() * 99 + 1);
			for (int i = 0; i < platJsonArray.length(); i++) {
				JSONObject platJsonpet = platJsonArray.getJSONObject(i);
				Log.v("getJson", "key:" + key);
				Log.v("getJson", "name:" + platJsonpet.getString("name")
						+ ",percent:" + platJsonpet.getInt("percent"));
				if (key <= platJsonpet.getInt("percent")) {
					ADName = platJsonpet.getString("name");
					return ADName;
				}
				Log.v("getJson", "NowName:" + ADName);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ADName;

	}

	/**
	 * Involves no random draw: it is true only when OpenData parses and its top-level "switcher"
	 * equals "on".
	 */
	private boolean getKaipinRandomAD() {
		String OpenData = MobclickAgent.getConfigParams(MyActivity,
				"OpenData");
		Log.v("getJson", "OpenData:" + OpenData);		
		boolean flag = false;
		try {
			if (new JSONObject(OpenData)
					.getString("switcher").equals("on")) {
				flag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;

	}

	private boolean isBannerAdView(String AdName) {
		String BannerData = MobclickAgent.getConfigParams(MyActivity,
				"BannerData");
		// An empty BannerData enables every network name; otherwise the name must appear in
		// "platforms", and a JSON error yields false.
		if (BannerData.equals("")) {
			return true;
		}
		Log.v("getJson", "BannerData:" + BannerData);
		boolean flag = false;
		try {
			JSONArray platJsonArray = new JSONObject(BannerData)
					.getJSONArray("platforms");
			for (int i = 0; i < platJsonArray.length(); i++) {
				JSONObject platJsonpet = platJsonArray.getJSONObject(i);
				Log.v("getJson", "name:" + platJsonpet.getString("name")
						+ ",percent:" + platJsonpet.getInt("percent"));
				if (platJsonpet.getString("name").equals(AdName)) {
					return true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;

	}

	private boolean isChapingAdView(String AdName) {
		String TableData = MobclickAgent.getConfigParams(MyActivity,
				"TableData");
		// Same rules as isBannerAdView, applied to the TableData parameter.
		if (TableData.equals("")) {
			return true;
		}
		Log.v("getJson", "TableData:" + TableData);
		boolean flag = false;
		try {
			JSONArray platJsonArray = new JSONObject(TableData)
					.getJSONArray("platforms");
			for (int i = 0; i < platJsonArray.length(); i++) {
				JSONObject platJsonpet = platJsonArray.getJSONObject(i);
				Log.v("getJson", "name:" + platJsonpet.getString("name")
						+ ",percent:" + platJsonpet.getInt("percent"));
				if (platJsonpet.getString("name").equals(AdName)) {
					return true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;

	}
}
