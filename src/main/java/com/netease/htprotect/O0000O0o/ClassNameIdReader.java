/*
 * Fetches an identifier string from a bound service in another installed app, addressed by
 * explicit package and class name, and returns null when the package is absent, the bind is
 * refused or any exception occurs. readIdFromClass checks the package, binds, takes the binder
 * from a ServiceWaiter, wraps it with IdInterfaceAlt.StubAlt to call getId, and unbinds before
 * returning.
 */
package com.netease.htprotect.O0000O0o;

import android.content.Context;
import android.content.Intent;

public final class ClassNameIdReader {
    public static String readIdFromClass(Context context) {
        if (!StreamUtils.hasPackage(context, decode(new char[]{}, ""))) {
            return null;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(decode(new char[]{}, ""), decode(new char[]{}, ""));
            ServiceWaiter serviceWaiter = new ServiceWaiter();
            if (!context.bindService(intent, serviceWaiter, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            try {
                // The waiter is single-use: the connected flag is set before its binderQueue is
                // read, and a waiter already marked connected throws here, which the catch below
                // turns into null.
                if (serviceWaiter.connected) {
                    throw new IllegalStateException();
                }
                serviceWaiter.connected = true;
                return IdInterfaceAlt.StubAlt.asInterface(serviceWaiter.binderQueue.take()).getId();
            } catch (Exception unused) {
                return null;
            } finally {
                // Runs on success and failure alike, so the binding made above does not outlive
                // this call; errors from unbinding are dropped.
                try {
                    context.unbindService(serviceWaiter);
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused3) {
        }
        return null;
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decode(char[] encoded, String key) {
        int length = key.length();
        for (int i = 0; i < encoded.length; i++) {
            char c = encoded[i];
            if (c > '\u00ff') {
                encoded[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int i1 = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 51 & 0xff;
                int i2 = ((i1 << 7 & 0xff ^ i1 >> 1 & 0xff) & 0xff) - 205 & 0xff;
                encoded[i] = (char) (((i2 << 5 & 0xff | i2 >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(encoded);
    }
}
