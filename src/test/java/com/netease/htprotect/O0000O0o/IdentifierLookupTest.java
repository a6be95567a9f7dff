package com.netease.htprotect.O0000O0o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.IdServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class IdentifierLookupTest {
    /**
     * Used alike as the settings key, the id package name, the metadata key and the provider
     * authority.
     */
    private static final String HIDDEN = IdentifierLookup.decode(new char[]{}, "");
    private final Application app = RuntimeEnvironment.getApplication();
    private PackageInfo idPackage;

    @Before
    public void setUp() {
        // Kept so that setMetaVersion can add metadata to this same PackageInfo and reinstall it.
        idPackage = new IdServiceStandIn("service-id", false).install(app);
    }

    @Test
    public void getIdentifierGivesTheIdServicesId() {
        assertEquals("service-id", IdentifierLookup.getIdentifier(app));
    }

    @Test
    public void settingsAnswerFirstAndThePrefetchBindsTheIdService() throws Exception {
        Settings.Global.putString(app.getContentResolver(), HIDDEN, "settings-id");
        assertEquals("settings-id", IdentifierLookup.getIdentifier(app));
        // Waiting on an empty task lets the prefetch started by the settings answer run; one
        // unbound connection shows it bound the id service and released it.
        IdentifierLookup.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void noSettingsAndNoIdPackageGiveNull() {
        // With no settings value and no id package, every source fails and the result is null.
        shadowOf(app.getPackageManager()).removePackage(HIDDEN);
        assertNull(IdentifierLookup.getIdentifier(app));
    }

    @Test
    public void providerRouteNeedsTheVersionAndATrustedProvider() {
        // A provider in a system app counts as trusted whatever its signatures.
        installProvider(ApplicationInfo.FLAG_SYSTEM, null);
        // At 30462099 the service still answers; from 30462100 the provider route is taken.
        setMetaVersion(30462099);
        assertEquals("service-id", IdentifierLookup.getIdentifier(app));
        setMetaVersion(30462100);
        // the blank scheme gets no cursor: queryProvider's fallback answers
        assertEquals(IdentifierLookup.resultKey, IdentifierLookup.getIdentifier(app));
    }

    @Test
    public void providerIsTrustedWhenSignedLikeTheCaller() {
        setMetaVersion(30462100);
        // A non-system provider is trusted only when its signatures match the caller's: the app
        // has none at first, so the service answers, then it gets the same signature.
        Signature[] signatures = {new Signature("0a0b")};
        installProvider(0, signatures);
        assertEquals("service-id", IdentifierLookup.getIdentifier(app));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;
        assertEquals(IdentifierLookup.resultKey, IdentifierLookup.getIdentifier(app));
    }

    private void setMetaVersion(int version) {
        idPackage.applicationInfo.metaData = new Bundle();
        idPackage.applicationInfo.metaData.putInt(HIDDEN, version);
        shadowOf(app.getPackageManager()).installPackage(idPackage);
    }

    private void installProvider(int flags, Signature[] signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = "provider.app";
        info.signatures = signatures;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.flags = flags;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = HIDDEN;
        provider.packageName = info.packageName;
        provider.applicationInfo = info.applicationInfo;
        info.providers = new ProviderInfo[]{provider};
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
