/*
 * Shared base for the Robolectric tests. onlineConfig writes a properties file into a per-test
 * temporary folder and points the umeng.onlineconfig system property at it. start builds
 * MainActivity, idleFor advances the paused main looper, and offline removes the active network.
 * The @After reset clears the static MyAdView, the property and the MobclickAgent listener,
 * because all three outlive a single test.
 */
package com.renrizo.childrengraphical;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts MainActivity as the launcher does, with online parameters from a file. */
public abstract class ShellTest {
	/**
	 * BannerData with the switch on and three platforms, where only gdt has a nonzero percent.
	 */
	static final String ALL_THREE_GDT_CERTAIN = "{\"switcher\":[{\"switcher\":\"on\"}],\"platforms\":["
			+ "{\"name\":\"baidu\",\"percent\":0},{\"name\":\"gdt\",\"percent\":99},{\"name\":\"baitong\",\"percent\":0}]}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Writes the online parameters, one "key=value" a line, where MobclickAgent reads them. */
	void onlineConfig(String... lines) throws IOException {
		// The folder rule gives each test its own root, so one test's file never reaches another.
		File file = new File(folder.getRoot(), "online.properties");
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		// Only the path is set here; the file is read when MobclickAgent.updateOnlineConfig runs.
		System.setProperty("umeng.onlineconfig", file.getPath());
	}

	MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void idleFor(int seconds) {
		// Runs every task that falls due within that span of looper time, including delayed ones,
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static void offline() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, getActiveNetworkInfo returns null, which ControlAdSDK.getIP and
		// the ad SDK classes read as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@After
	public void reset() {
		MyAdView.instance = null;
		System.clearProperty("umeng.onlineconfig");
		MobclickAgent.setOnlineConfigureListener(null);
	}
}
