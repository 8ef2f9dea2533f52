/*
 * Binder stub base that reads incoming calls for the IH5AdsManager interface descriptor and routes
 * them to N and e by transaction code.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public abstract class o00 extends kk implements p00 {
	public o00() {
		super("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
	}
	@Override protected final boolean V5(int transactionCode, Parcel data, Parcel reply, int flags) {
		switch (transactionCode) {
			case 1:
				final String input = data.readString();
				lk.c(data);
				N(input);
				break;
			case 2:
				e();
				break;
			// Unknown codes return false and write nothing to the reply.
			default:
				return false;
		}
		reply.writeNoException();
		return true;
	}
}
