/*
 * Implements all three client interfaces over one remote binder. Each call goes through transact,
 * which sends a request carrying only the interface token and returns the reply for the caller to
 * read and recycle.
 */
package com.netease.htprotect.O0000O0o;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Proxy to a remote id service: writes the interface token, transacts the method's code
// (FIRST_CALL_TRANSACTION plus its place in the interface) and reads the reply.
final class IdProxy implements IdInterface, IdInterfaceAlt, IdInterfaceStub {
    static final String DESCRIPTOR = IdentifierLookup.decode(new char[]{}, "");
    private final IBinder remote;

    IdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getId() throws RemoteException {
        Parcel reply = transact(IBinder.FIRST_CALL_TRANSACTION);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean isLimited() throws RemoteException {
        Parcel reply = transact(IBinder.FIRST_CALL_TRANSACTION + 1);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    // The first method of its own interface: the same call as getId.
    @Override
    public String getSecondaryId() throws RemoteException {
        return getId();
    }

    /**
     * The caller owns the returned reply and recycles it in its own finally; data is always
     * recycled here, even when transact or readException throws.
     */
    private Parcel transact(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
