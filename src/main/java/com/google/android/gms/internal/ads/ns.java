/*
 * Declares flag B1 with key "B1" and default value false.
 */
package com.google.android.gms.internal.ads;

public final class ns {
	public static final fs B1 = new fs("B1", false);
}
