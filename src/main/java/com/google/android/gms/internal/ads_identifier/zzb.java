/*
 * Binder that acts as its own IInterface, but both overrides throw NoSuchMethodError, so any
 * asBinder call or incoming transaction fails at runtime.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.AdsIdentifierBinderState;

public class zzb extends Binder implements IInterface {
    private static AdsIdentifierBinderState a;

    @Override
    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }

}
