package com.google.android.gms.internal.ads;

/**
 * A flag: its key and its default value.
 */
public final class fs {
	public final String key;
	public final Object defaultValue;
	public fs(String key, Object defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}
}
