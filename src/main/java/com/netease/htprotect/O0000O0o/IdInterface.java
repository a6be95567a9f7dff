/*
 * Binder client interface for the id service that reads the id and the limit flag.
 * Stub.asInterface returns the object itself when the binder is local, and otherwise wraps the
 * binder in an IdProxy.
 */
package com.netease.htprotect.O0000O0o;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// Client side of the id service: the identifier and whether its use is limited.
interface IdInterface extends IInterface {
    String getId() throws RemoteException;

    boolean isLimited() throws RemoteException;

    final class Stub {
        /**
         * A local object counts only if it implements IdInterface; any other binder is wrapped in
         * IdProxy.
         */
        static IdInterface asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(IdProxy.DESCRIPTOR);
            return local instanceof IdInterface ? (IdInterface) local : new IdProxy(binder);
        }
    }
}
