package com.netease.htprotect.O0000O0o;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.IdServiceStandIn;

// Runs every job as a host app would, against the stand-in id service: mvn -q test -Dtest=IdExample
@RunWith(RobolectricTestRunner.class)
public class IdExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new IdServiceStandIn("stand-in-id-42", false).install(app);
        System.out.println("getIdentifier (id service): " + IdentifierLookup.getIdentifier(app));
        // A Settings.Global value under the hidden key answers ahead of the id service on the next
        // lookup.
        Settings.Global.putString(app.getContentResolver(), IdentifierLookup.decode(new char[]{}, ""), "settings-id-7");
        System.out.println("getIdentifier (settings):   " + IdentifierLookup.getIdentifier(app));
        // get blocks until the empty task has run on backgroundExecutor.
        IdentifierLookup.backgroundExecutor.submit(() -> { }).get(); // lets the prefetch it started end
        System.out.println("readIdFromClass:            " + ClassNameIdReader.readIdFromClass(app));
        System.out.println("readIdFromService:          " + ServiceIdReader.readIdFromService(app));

        TimerEntry launch = TimerStore.getInstance().launchTimer;
        launch.lastTime = System.currentTimeMillis();
        System.out.println("launch timer before reset:  " + launch.lastTime);
        // The extra's key and value are both the hidden string, which names the launch timer, so
        // lastTime prints as 0 after this call.
        new ProcessResetReceiver().onReceive(app, new Intent().putExtra(IdentifierLookup.decode(new char[]{}, ""), IdentifierLookup.decode(new char[]{}, "")));
        System.out.println("launch timer after reset:   " + launch.lastTime);
    }
}
