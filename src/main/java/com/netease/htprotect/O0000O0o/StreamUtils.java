/*
 * Two helpers: a check that a package is installed and a close that never throws.
 */
package com.netease.htprotect.O0000O0o;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.Closeable;

final class StreamUtils {
    // True when the package manager knows the package.
    static boolean hasPackage(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details. Only NameNotFoundException means the package is
            // absent; any other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    // Closes quietly; takes null.
    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any Exception from close is swallowed, so a failed close never hides the
                // caller's result.
                closeable.close();
            } catch (Exception unused) {
            }
        }
    }
}
