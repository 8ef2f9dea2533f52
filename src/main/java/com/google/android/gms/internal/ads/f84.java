package com.google.android.gms.internal.ads;

/**
 * A factory, which is a provider too.
 */
public interface f84 extends s84 {
}
