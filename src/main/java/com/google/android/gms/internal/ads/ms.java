package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flag store. Flag values would come from the ads server, which is not here: the store starts
 * empty, so each flag answers its default, and its one setter, a, is called only by tests.
 */
public final class ms {
	private final Map<String, Object> a = new ConcurrentHashMap<>();
	public final Object b(fs flag) {
		return a.getOrDefault(flag.a, flag.b);
	}
	public final void a(fs flag, Object value) {
		a.put(flag.a, value);
	}
}
