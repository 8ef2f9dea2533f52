/*
 * Declares two calls: N with one string argument, and e.
 */
package com.google.android.gms.internal.ads;

/**
 * IH5AdsManager.
 */
public interface p00 {
	void N(String input);
	void e();
}
