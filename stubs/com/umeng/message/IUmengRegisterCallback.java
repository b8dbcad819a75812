package com.umeng.message;

/** Stand-in for Umeng's push registration callback. */
public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
