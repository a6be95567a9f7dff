package com.netease.htprotect.O0000O0o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.IdServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReadersTest {
    private static final String HIDDEN = IdentifierLookup.decode(new char[]{}, "");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new IdServiceStandIn("service-id", true).install(app);
    }

    @Test
    public void readIdFromClassGivesTheServicesIdAndUnbinds() {
        assertEquals("service-id", ClassNameIdReader.readIdFromClass(app));
        assertUnbound();
    }

    @Test
    public void readIdFromServiceGivesTheSecondaryIdAndUnbinds() {
        assertEquals("service-id", ServiceIdReader.readIdFromService(app));
        assertUnbound();
    }

    @Test
    public void readersGiveNullWithoutThePackage() {
        shadowOf(app.getPackageManager()).removePackage(HIDDEN);
        assertNull(ClassNameIdReader.readIdFromClass(app));
        assertNull(ServiceIdReader.readIdFromService(app));
    }

    @Test
    public void readersGiveNullWhenBindingIsRefused() {
        shadowOf(app).declareComponentUnbindable(new ComponentName(HIDDEN, HIDDEN));
        assertNull(ClassNameIdReader.readIdFromClass(app));
        assertNull(ServiceIdReader.readIdFromService(app));
        assertNull(IdentifierLookup.getIdentifier(app));
    }

    private void assertUnbound() {
        // A reader must release its connection: none left bound and exactly one unbound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
