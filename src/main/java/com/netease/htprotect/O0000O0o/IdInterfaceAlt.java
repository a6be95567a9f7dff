/*
 * Binder client interface with getId only, for the service bound by class name. StubAlt reuses
 * IdProxy and its descriptor, so this getId sends the same transaction code.
 */
package com.netease.htprotect.O0000O0o;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// Client side of the service bound by class name: its id.
interface IdInterfaceAlt extends IInterface {
    String getId() throws RemoteException;

    final class StubAlt {
        static IdInterfaceAlt asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(IdProxy.DESCRIPTOR);
            return local instanceof IdInterfaceAlt ? (IdInterfaceAlt) local : new IdProxy(binder);
        }
    }
}
