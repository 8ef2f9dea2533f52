/*
 * Builds, on each x() call, either a set with one yb1 (made from the first provider's ls1 and the
 * shared eh0.a scheduler) or an empty set, as a flag read at call time decides.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

public final class oo0 implements f84 {
	private final s84 lsProvider;
	private final s84 secondProvider;
	public oo0(s84 lsProvider, s84 secondProvider) {
		this.lsProvider = lsProvider;
		this.secondProvider = secondProvider;
	}
	@Override public final Object x() {
		final ls1 ls = (ls1) lsProvider.x();
		final hg3 scheduler = eh0.a;
		n84.b(scheduler);
		final Set<yb1> adsSet;
		// The set holds one entry only while the flag is enabled
		if ((Boolean) d6.y_2.c().b(ns.B1)) {
			// Collections.singleton and emptySet both return immutable sets, so callers cannot add
			// to the result.
			adsSet = Collections.singleton(new yb1(ls, scheduler));
		} else {
			adsSet = Collections.emptySet();
		}
		n84.b(adsSet);
		return adsSet;
	}
}
