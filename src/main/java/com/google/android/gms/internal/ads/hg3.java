package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * The scheduler type.
 */
public interface hg3 extends Executor {
}
