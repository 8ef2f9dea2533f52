package com.google.android.gms.internal.ads;

/**
 * A listener with the executor that it runs on.
 */
public final class yb1 {
	public final Object a;
	public final hg3 b;
	public yb1(Object listener, hg3 executor) {
		this.a = listener;
		this.b = executor;
	}
}
