/*
 * Returns its argument unchanged, or throws NullPointerException when it is null.
 */
package com.google.android.gms.internal.ads;

public final class n84 {
	public static Object b(Object object) {
		if (object == null) {
			throw new NullPointerException("Cannot return null from a provider");
		}
		return object;
	}
}
