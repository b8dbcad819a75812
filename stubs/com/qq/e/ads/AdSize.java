package com.qq.e.ads;

/** Stand-in for GDT's ad sizes (an ad service, not rebuilt). */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
