package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flag store. Flag values would come from the ads server, which is not here: the store starts
 * empty, so each flag answers its default, and its one setter, set, is called only by tests.
 */
public final class ms {
	private final Map<String, Object> values = new ConcurrentHashMap<>();
	public final Object b(fs flag) {
		return values.getOrDefault(flag.key, flag.defaultValue);
	}
	public final void set(fs flag, Object value) {
		values.put(flag.key, value);
	}
}
