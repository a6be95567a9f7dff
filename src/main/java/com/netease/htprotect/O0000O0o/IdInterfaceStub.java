/*
 * Binder client interface with getSecondaryId only. StubSecond returns a local implementation when
 * there is one, and otherwise an IdProxy, whose getSecondaryId sends getId's transaction.
 */
package com.netease.htprotect.O0000O0o;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// Client side of the service bound by action: its secondary id.
interface IdInterfaceStub extends IInterface {
    String getSecondaryId() throws RemoteException;

    final class StubSecond {
        static IdInterfaceStub asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(IdProxy.DESCRIPTOR);
            return local instanceof IdInterfaceStub ? (IdInterfaceStub) local : new IdProxy(binder);
        }
    }
}
