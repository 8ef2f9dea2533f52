package com.google.android.gms.internal.ads;

/**
 * A listener with the executor that it runs on.
 */
public final class yb1 {
	public final Object listener;
	public final hg3 executor;
	public yb1(Object listener, hg3 executor) {
		this.listener = listener;
		this.executor = executor;
	}
}
