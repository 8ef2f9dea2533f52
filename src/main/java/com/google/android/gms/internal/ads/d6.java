/*
 * Offers a static instance, y_2, whose c() returns its own ms store.
 */
package com.google.android.gms.internal.ads;

public final class d6 {
	public static final d6 y_2 = new d6();
	private final ms flags = new ms();
	public final ms c() {
		return flags;
	}
}
