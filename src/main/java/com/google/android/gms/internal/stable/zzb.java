/*
 * Base Binder that registers itself under a given descriptor and routes incoming calls. System
 * codes above the user range go to Binder's own handling. Other codes have their interface token
 * checked and then pass to dispatchTransaction, which subclasses override and which returns false
 * here.
 */
package com.google.android.gms.internal.stable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.StableBinderState;

public class zzb extends Binder implements IInterface {
    private static StableBinderState a;

    protected zzb(String descriptor) {
        super();
        // After this call, queryLocalInterface with this descriptor returns this object, so
        // callers in the same process get it directly.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (this.routeToSuperOrEnforceInterface(code, data, reply, flags)) {
            return true;
        }
        return this.dispatchTransaction(code, data, reply, flags);
    }

    protected boolean routeToSuperOrEnforceInterface(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the user range are handled by the base Binder
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws a SecurityException when the parcel's token does not match this
        // descriptor, and false lets onTransact carry on to dispatch.
        data.enforceInterface(this.getInterfaceDescriptor());
        return false;
    }
}
