package com.qq.e.ads;

/** Stand-in for GDT's banner request (an ad service, not rebuilt): it keeps its settings. */
public class AdRequest {
	private int refresh = 0;
	private boolean showCloseBtn = true;

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}

	public void setShowCloseBtn(boolean showCloseBtn) {
		this.showCloseBtn = showCloseBtn;
	}
}
