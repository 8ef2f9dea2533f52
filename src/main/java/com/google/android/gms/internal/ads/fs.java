package com.google.android.gms.internal.ads;

/**
 * A flag: its key and its default value.
 */
public final class fs {
	public final String a;
	public final Object b;
	public fs(String key, Object defaultValue) {
		this.a = key;
		this.b = defaultValue;
	}
}
