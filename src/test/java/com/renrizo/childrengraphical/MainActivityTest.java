/*
 * Drives MainActivity under Robolectric and checks the results of its setup. These are the screen
 * flag, the engine view in the content frame, the push token copied to the clipboard, the two-step
 * exit guarded by a toast, and the store intent raised by handler message 5. Posted work only runs
 * when a test idles the main looper, so every check follows such a call.
 */
package com.renrizo.childrengraphical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrizo.base.mainclass.BaseActivity;
import com.umeng.message.PushAgent;

import exittrap.NoExit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShellTest {

	@Test
	public void startsTheGame() {
		MainActivity activity = start();
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame's first child is the FrameLayout that Cocos2dxActivity sets as its
		// content view, and that layout's first child is the view onCreateView returns.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, MainActivity.GetActivity());
	}

	@Test
	public void registrationPutsTheDeviceTokenOnTheClipboard() {
		MainActivity activity = start();
		// Push registration answers through a task posted to the main looper, so that task must
		// run before the token and the clipboard are read.
		ShadowLooper.idleMainLooper();
		String token = PushAgent.getInstance(activity).getRegistrationId();
		assertFalse(token.isEmpty());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(token, clipboard.getText().toString());
	}

	@Test
	@SuppressWarnings("removal")
	public void exitNeedsASecondRequestWithinTwoSeconds() {
		MainActivity activity = start();
		MainActivity.showExitAD("x");
		ShadowLooper.idleMainLooper();
		assertEquals("再次点击退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Waiting two seconds lets the first request lapse, so the second call only toasts again
		// instead of exiting; the toast count of 2 shows that both calls toasted.
		idleFor(2);
		MainActivity.showExitAD("x");
		ShadowLooper.idleMainLooper();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());

		// The third call comes right after the second, so the activity finishes and System.exit is
		// called. NoExit turns that call into a SecurityException, which keeps the test JVM
		// running and lands in the catch.
		NoExit trap = new NoExit();
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(trap);
		try {
			MainActivity.showExitAD("x");
			ShadowLooper.idleMainLooper();
			fail("no exit");
		} catch (SecurityException expected) {
		} finally {
			// Restoring the earlier manager in finally keeps the exit trap from reaching later
			// tests in the same JVM, even when the assertion inside fails.
			System.setSecurityManager(previous);
		}
		assertTrue(activity.isFinishing());
		// checkExit records the status before it throws, so this is the code that was passed to
		// System.exit.
		assertEquals(Integer.valueOf(0), trap.status);
	}

	@Test
	public void message5OpensTheStorePage() {
		MainActivity activity = start();
		// The message goes through the static handler in BaseActivity. Robolectric only records
		// the started intent, and getNextStartedActivity reads it back.
		BaseActivity.handler.sendEmptyMessage(5);
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.renrizo.childrengraphical", intent.getDataString());
	}
}
