package com.google.android.gms.internal.ads;

/**
 * A provider.
 */
public interface s84 {
	Object x();
}
