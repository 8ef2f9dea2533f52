/*
 * Factory whose x() takes a tv0 from the first provider and wraps it, with the shared eh0.a
 * scheduler, in a new yb1 on each call.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements f84 {
	private final s84 tvProvider;
	private final s84 secondProvider;
	public l11(s84 tvProvider, s84 secondProvider) {
		this.tvProvider = tvProvider;
		this.secondProvider = secondProvider;
	}
	@Override public final Object x() {
		final tv0 tv = (tv0) tvProvider.x();
		final hg3 scheduler = eh0.a;
		n84.b(scheduler);
		return new yb1(tv, scheduler);
	}
}
