package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of binder stubs: call codes are checked for the caller's interface token and handed to V5.
 */
public abstract class kk extends Binder implements IInterface {
	protected kk(String descriptor) {
		attachInterface(this, descriptor);
	}
	@Override public final IBinder asBinder() {
		return this;
	}
	protected abstract boolean V5(int code, Parcel data, Parcel reply, int flags);
	@Override public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(getInterfaceDescriptor());
		return V5(code, data, reply, flags);
	}
}
