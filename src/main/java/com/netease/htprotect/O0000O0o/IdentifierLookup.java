/*
 * Obtains a device identifier and a limited flag from one of three sources in order of preference,
 * and exposes only the identifier through getIdentifier. On API 24 and up, two Settings.Global
 * values are used when both are present, and an IdPrefetchTask is queued in the background.
 * Otherwise a content provider is queried if the chosen source package declares a metadata version
 * of at least 30462100 and the provider's package passes isTrustedProvider; failing that, a bound
 * service is asked over IdInterface. PackageResolver picks which installed package counts as the
 * source, and both getMetaVersion and bindIdService depend on that choice.
 */
package com.netease.htprotect.O0000O0o;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class IdentifierLookup {
    private static final String settingsIdKey = decode(new char[]{}, "");
    private static final String settingsLimitKey = decode(new char[]{}, "");
    public static final String resultKey = decode(new char[]{}, "");
    /**
     * Zero core threads and a 2048-slot queue mean tasks normally run one at a time on a single
     * worker that exits after 60 idle seconds. Up to three threads start only once the queue is
     * full, and beyond that DiscardPolicy drops new tasks without an error.
     */
    public static final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(2048), new ThreadPoolExecutor.DiscardPolicy());
    static final Uri providerUri = new Uri.Builder().scheme(decode(new char[]{}, "")).authority(decode(new char[]{}, "")).path(decode(new char[]{}, "")).build();

    /**
     * Returns null when no source produced a result, otherwise the identifier alone; the limited
     * flag is not passed on.
     */
    public static String getIdentifier(Context context) {
        LookupResult result = readFromSettings(context);
        if (result == null) {
            return null;
        }
        return result.value;
    }

    // Decodes an obfuscated string in place using the given key.
    public static String decode(char[] encoded, String key) {
        int length = key.length();
        for (int i = 0; i < encoded.length; i++) {
            char c = encoded[i];
            if (c > '\u00ff') {
                encoded[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int i1 = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 41 & 0xff;
                int i2 = ((i1 << 7 & 0xff ^ i1 >> 1 & 0xff) & 0xff) - 215 & 0xff;
                encoded[i] = (char) (((i2 << 5 & 0xff | i2 >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(encoded);
    }

    // A provider is trusted if it shares our signature or belongs to a system app.
    private static boolean isTrustedProvider(Context context, Uri uri) {
        // Null arguments, a missing authority, an unresolvable provider, missing application info,
        // an empty package name or any exception all yield false.
        if (context != null && uri != null) {
            try {
                String authority = uri.getAuthority();
                if (authority == null) {
                    return false;
                }
                PackageManager packageManager = context.getPackageManager();
                ProviderInfo providerInfo = packageManager.resolveContentProvider(authority, 0);
                if (providerInfo == null) {
                    return false;
                }
                ApplicationInfo applicationInfo = providerInfo.applicationInfo;
                if (applicationInfo == null) {
                    return false;
                }
                String providerPackage = applicationInfo.packageName;
                if (TextUtils.isEmpty(providerPackage)) {
                    return false;
                }
                return packageManager.checkSignatures(context.getPackageName(), providerPackage) == PackageManager.SIGNATURE_MATCH || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Makes the same choice as the fallback in readFromSettings, without the Settings step: the
     * provider when the version and package checks pass, else the bound service, which may return
     * null.
     */
    static LookupResult resolveFromProviderOrService(Context context) {
        if (context != null && providerUri != null && getMetaVersion(context) >= 30462100 && isTrustedProvider(context, providerUri)) {
            return queryProvider(context);
        }
        return bindIdService(context);
    }

    /**
     * Returns -1 when the context is null, the source package is not installed, it has no metadata
     * or lacks the key, or the value's text is not an integer; a value stored as the string
     * "30462100" and one stored as an int both parse to 30462100.
     */
    static int getMetaVersion(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(PackageResolver.resolveIdSource(context), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                Object version = applicationInfo.metaData.get(decode(new char[]{}, ""));
                if (version != null) {
                    return Integer.parseInt(version.toString());
                }
            }
        } catch (Throwable unused) {
        }
        return -1;
    }

    private static LookupResult readFromSettings(Context context) {
        // Below API 24, or when either value is empty or reading them throws, the lookup falls
        // through to the provider or service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String id = Settings.Global.getString(context.getContentResolver(), settingsIdKey);
                String limit = Settings.Global.getString(context.getContentResolver(), settingsLimitKey);
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(limit)) {
                    // The stored values are returned at once while IdPrefetchTask runs on
                    // backgroundExecutor, and the result does not depend on that task. The limit
                    // is parsed with Boolean.parseBoolean, so only a case-insensitive "true" sets
                    // the flag.
                    backgroundExecutor.execute(new IdPrefetchTask(context));
                    return new LookupResult(id, Boolean.parseBoolean(limit));
                }
            } catch (Throwable unused) {
            }
        }
        return (!(context == null || providerUri == null || getMetaVersion(context) < 30462100) && isTrustedProvider(context, providerUri)) ? queryProvider(context) : bindIdService(context);
    }

    /**
     * Repeats the version and package gate so that direct callers get the same checks. Unlike
     * bindIdService, it never returns null: a failed check, a null or empty cursor, a missing
     * column or any throwable yields resultKey with limited set to true.
     */
    static LookupResult queryProvider(Context context) {
        if (context == null || providerUri == null || getMetaVersion(context) < 30462100 || !isTrustedProvider(context, providerUri)) {
            return new LookupResult(resultKey, true);
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(providerUri, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                StreamUtils.close(cursor);
                return new LookupResult(resultKey, true);
            }
            // getColumnIndexOrThrow throws when a column is absent, and the Throwable catch turns
            // that into the resultKey fallback.
            int valueIndex = cursor.getColumnIndexOrThrow(decode(new char[]{}, ""));
            int limitIndex = cursor.getColumnIndexOrThrow(decode(new char[]{}, ""));
            String id = cursor.getString(valueIndex);
            String limit = cursor.getString(limitIndex);
            // The flag is set when the id equals resultKey ignoring case or the limit text is
            // "true" ignoring case; a null limit parses to false, so a row with id "abc" and no
            // limit gives limited false.
            LookupResult lookupResult = new LookupResult(id, resultKey.equalsIgnoreCase(id) || Boolean.parseBoolean(limit));
            StreamUtils.close(cursor);
            return lookupResult;
        } catch (Throwable unused) {
            StreamUtils.close(cursor);
            return new LookupResult(resultKey, true);
        }
    }

    /**
     * Returns null if the source package is missing, the bind is refused or the service call
     * fails. The getPackageInfo result is unused; the call serves only to raise
     * NameNotFoundException for an absent package.
     */
    static LookupResult bindIdService(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PackageResolver.resolveIdSource(context), PackageManager.GET_META_DATA);
            Intent intent = new Intent(decode(new char[]{}, ""));
            // Restricting the action intent to the resolved package means only that package's
            // service can answer the bind.
            intent.setPackage(PackageResolver.resolveIdSource(context));
            ServiceWaiter serviceWaiter = new ServiceWaiter();
            if (!context.bindService(intent, serviceWaiter, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            try {
                // Single-use guard on the waiter; a second use throws and is mapped to null.
                if (serviceWaiter.connected) {
                    throw new IllegalStateException();
                }
                serviceWaiter.connected = true;
                IdInterface idService = IdInterface.Stub.asInterface(serviceWaiter.binderQueue.take());
                return new LookupResult(idService.getId(), idService.isLimited());
            } catch (Exception unused) {
                return null;
            } finally {
                // Unbinding in finally releases the connection whether the remote calls succeeded
                // or threw.
                try {
                    context.unbindService(serviceWaiter);
                } catch (Exception unused2) {
                }
            }
        } catch (PackageManager.NameNotFoundException unused3) {
            return null;
        }
    }

    /**
     * Pairs an identifier with whether it is limited; the shown readers take only value.
     */
    static final class LookupResult {
        final String value;
        private final boolean limited;

        public LookupResult(String value, boolean limited) {
            this.value = value;
            this.limited = limited;
        }
    }

    static final class PackageResolver {
        /**
         * Returns null for an empty name, a null context or package manager, an absent package or
         * any exception, so callers treat all of these as not installed.
         */
        private static PackageInfo findPackage(Context context, String packageName) {
            if (TextUtils.isEmpty(packageName) || context == null) {
                return null;
            }
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    return packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                }
            } catch (Exception unused) {
            }
            return null;
        }

        // Picks the package that hosts the identifier source, depending on which one is installed.
        public static String resolveIdSource(Context context) {
            char[] encoded;
            String key;
            if (findPackage(context, decode(new char[]{}, "")) != null) {
                encoded = new char[]{};
                key = "";
            } else if (findPackage(context, decode(new char[]{}, "")) != null) {
                encoded = new char[]{};
                key = "";
            } else if (findPackage(context, decode(new char[]{}, "")) != null) {
                encoded = new char[]{};
                key = "";
            } else {
                encoded = new char[]{};
                key = "";
            }
            return decode(encoded, key);
        }
    }
}
