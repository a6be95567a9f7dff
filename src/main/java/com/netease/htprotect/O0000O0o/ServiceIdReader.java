/*
 * Queries a secondary identifier from a bound service in another installed package, found by
 * action and package name. It returns null when the package is absent, the bind is refused or any
 * step throws an Exception. The binder is wrapped with IdInterfaceStub.StubSecond, and after a
 * successful bind the service is unbound on each exit path.
 */
package com.netease.htprotect.O0000O0o;

import android.content.Context;
import android.content.Intent;

public final class ServiceIdReader {
    public static String readIdFromService(Context context) {
        ServiceWaiter serviceWaiter;
        String id;
        try {
            if (!StreamUtils.hasPackage(context, decode(new char[]{}, ""))) {
                return null;
            }
            Intent intent = new Intent(decode(new char[]{}, ""));
            intent.setPackage(decode(new char[]{}, ""));
            serviceWaiter = new ServiceWaiter();
            if (!context.bindService(intent, serviceWaiter, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            try {
                // Single-use guard: a waiter already marked connected throws, and the Exception
                // handler maps that to null.
                if (serviceWaiter.connected) {
                    throw new IllegalStateException();
                }
                serviceWaiter.connected = true;
                id = IdInterfaceStub.StubSecond.asInterface(serviceWaiter.binderQueue.take()).getSecondaryId();
            } catch (Exception unused) {
                // This unbind is not guarded, so if it throws, the outer handler still returns
                // null.
                context.unbindService(serviceWaiter);
                return null;
            } catch (Throwable th) {
                try {
                    context.unbindService(serviceWaiter);
                } catch (Exception unused2) {
                }
                throw th;
            }
        } catch (Exception unused3) {
            return null;
        }
        // The success path unbinds here, and a failed unbind still returns the id already read.
        try {
            context.unbindService(serviceWaiter);
            return id;
        } catch (Exception unused4) {
            return id;
        }
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decode(char[] encoded, String key) {
        int length = key.length();
        for (int i = 0; i < encoded.length; i++) {
            char c = encoded[i];
            if (c > '\u00ff') {
                encoded[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int i1 = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 194 & 0xff;
                int i2 = ((i1 << 7 & 0xff ^ i1 >> 1 & 0xff) & 0xff) - 62 & 0xff;
                encoded[i] = (char) (((i2 << 5 & 0xff | i2 >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(encoded);
    }
}
