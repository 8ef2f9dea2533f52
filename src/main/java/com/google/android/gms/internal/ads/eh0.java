package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;

public final class eh0 {
	/**
	 * The one shared scheduler: it runs tasks on a single background thread.
	 */
	public static final hg3 a = Executors.newSingleThreadExecutor()::execute;
}
