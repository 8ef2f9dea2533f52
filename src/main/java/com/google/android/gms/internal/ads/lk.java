package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class lk {
	/**
	 * Called once a call's arguments are read: fails when the parcel still holds unread bytes.
	 */
	public static void c(Parcel parcel) {
		final int unread = parcel.dataAvail();
		if (unread > 0) {
			throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
		}
	}
}
