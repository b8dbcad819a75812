/*
 * Runs the game's main screen. It loads the native cocos2dcpp library, sets up the ad view when
 * BaseActivity allowed ads, and installs the static handler. Static methods send message codes to
 * that handler, so ad display, exit and store opening run on the thread that created it in
 * onCreate. Exit needs two requests within two seconds.
 */
package com.renrizo.childrengraphical;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.renrizo.base.mainclass.BaseActivity;
import com.nvercun.SdkInitialize;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends BaseActivity{
    /**
     * Static and shared by all instances; it is true from a first exit request until mHandler1
     * clears it.
     */
    private static boolean isExit = false;
    /**
     * Receives the delayed message from exit() and clears isExit, which closes the double-press
     * window.
     */
    Handler mHandler1 = new Handler() {

         @Override
         public void handleMessage(Message msg) {
             super.handleMessage(msg);
             isExit = false;
         }

     };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常量
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		// getControlAD is computed in BaseActivity.onCreate, so this check must follow the super
		// call.
		if(getControlAD)
		{
			SdkInitialize.init(this, "YOUR_APP_KEY", "oppo");
			Log.v("Channel", "inbanner");
			MyAdView.getInstance(activity);
		}
		// Message codes: 0 requests exit, 1 (showTableScreen) and 4 call ShowChaPing when ads are
		// on, and 5 opens this package's store page.
		handler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					exit();
					break;				
				case 1:
				case 4:
					Log.v("", "showTableScreen4");
					Log.v("", "showTableScreen2");
					if(getControlAD)
					{
						MyAdView.getInstance(activity).ShowChaPing();
					}							
					break;
				case 5:		
					// Builds a market-scheme link from this app's own package name.
					Uri uri = Uri.parse("market://details?id="+MainActivity.getContext().getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					MainActivity.getContext().startActivity(intent);					
				default:
					break;
				}
			};
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad view is bound to this activity: stop its rotation so a new activity builds its own.
		if (MyAdView.instance != null && MyAdView.instance.MyActivity == this) {
			MyAdView.instance.handlerTime.removeCallbacks(MyAdView.instance.runnable);
			MyAdView.instance = null;
		}
	}

	static {
	     // Runs when the class is first initialised, so the library is loaded before any instance
	     // exists.
	     System.loadLibrary("cocos2dcpp");
	 }
	 public static void ShowAll(String Name)
	 {
		
	        Log.e("Touch", "onShowGameAd0");
	        Message msg = new Message();
	        msg.what = 4;
	        handler.sendMessage(msg);
	 }
		
	public static void showTableScreen(String Name)
	{
		// Name only selects a log line; any other string still sends code 1. Name must be non-null
		// because equals is called on it.
		if(Name.equals("a"))
		{
			Log.v(Name, Name);
		}else if(Name.equals("b"))
		{
			Log.v(Name, Name);
		}
		Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
	}
	public static void showExitAD(String Name)
	{
		Log.e("Touch", "onShowGameAd0");
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
	}
	public static Activity GetActivity()
    {
  	  return (Activity) MainActivity.getContext();
    }
	 public String GetPackageName() 
	 {
	    	return MainActivity.this.getPackageName();
	 }
	 public static boolean GetisOver()
	 {
	        return  isOver;
	 }
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // TestCpp should create stencil buffer
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	private void exit() {
        // A first request shows a toast and schedules a reset after 2000 ms, and a second request
        // before then ends the process. For example, requests at 0 s and 1.5 s exit, while
        // requests at 0 s and 2.5 s only show the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再次点击退出游戏", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler1.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
 }

}
