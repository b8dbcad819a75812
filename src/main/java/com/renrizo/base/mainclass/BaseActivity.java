/*
 * Sets up a Cocos2dx game activity when it is created. It keeps the screen on, publishes itself
 * through static fields, decides whether ads may run, and starts Umeng analytics, update checks
 * and push. Subclasses read getControlAD and the static fields after super.onCreate returns. Push
 * registration is asynchronous, so the status refresh that copies the device token runs once in
 * onCreate and again from the registration callback.
 */
package com.renrizo.base.mainclass;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.renrizo.base.utils.ControlAdSDK;
import com.renrizo.childrengraphical.MyApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {
	/**
	 * Static, so static entry points such as MainActivity.GetisOver can read it without an
	 * instance.
	 */
	public static boolean isOver = false;
    /**
     * Set in onCreate, so these refer to the most recently created instance.
     */
    public static Context context;	
    public static Activity activity;
    public static Handler handler;
	public static Handler mHandler;
	public static Runnable run;
    public PushAgent mPushAgent;
    public boolean getIP = false;
    public boolean getADFlag=false;
    public boolean getControlAD=false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常量
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		activity=this;
		ControlAdSDK controlAdSDK=new ControlAdSDK(this);
	     getIP=controlAdSDK.getIP();	        
		 getADFlag=controlAdSDK.getADFlag();
		 // Ads are allowed only when both checks pass. For example, an IP check of true with an ad
		 // flag of false gives false, and MainActivity then skips its ad setup.
		 getControlAD=getIP && getADFlag;
		 //检测是否有更新
		 MobclickAgent.updateOnlineConfig(this);				
		com.umeng.update.UmengUpdateAgent.update(this);		
		//推送开始
		mPushAgent = PushAgent.getInstance(activity);	
		mPushAgent.onAppStart();
		mPushAgent.enable();
		// Passing the callback lets a later registration run updateStatus again.
		mPushAgent.enable(mRegisterCallback);
		PushAgent.sendSoTimeout(activity, 600);
		updateStatus();
		Log.v("showGuide","start");
		MyApplication.addActivity(activity);
	}
	
   
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	  
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); 
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();      
    }
    
    @Override
    protected void onStart(){
    	super.onStart();       
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    }
    
 
    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback(){
  	 
		@Override
	    public void onRegistered(String registrationId) {
			// Posting to the static handler runs the refresh on the thread that created that
			// handler. MainActivity assigns the handler in its own onCreate, after this class's
			// onCreate has finished.
			handler.post(new Runnable() {
			   
				@Override
			    public void run() {
		    	  	updateStatus();
			    }
			});
	  }
	};
	  
	private void updateStatus() {
		getApplicationContext().getPackageName();
		String info =  String.format("enabled:%s  isRegistered:%s  DeviceToken:%s SdkVersion:%s AppVersionCode:%s AppVersionName:%s",
						mPushAgent.isEnabled(), mPushAgent.isRegistered(),mPushAgent.getRegistrationId(),
						"2.6.0",UmengMessageDeviceConfig.getAppVersionCode(this),UmengMessageDeviceConfig.getAppVersionName(this));		
 		copyToClipBoard();	
	}
	 
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipBoard() {
		// This ClipboardManager's setText needs Honeycomb or later, so on older devices nothing is
		// copied or logged.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) this
					.getSystemService(Context.CLIPBOARD_SERVICE);
		
			String deviceToken = mPushAgent.getRegistrationId();	
			// A null or empty token leaves the clipboard untouched; the registration callback
			// repeats this step once a token exists.
			if(!TextUtils.isEmpty(deviceToken)){
				clipboard.setText(deviceToken);
			}
				
			Log.v("", "deviceToken:" + deviceToken);				
		}
	}
    
 
}
