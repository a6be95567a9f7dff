/*
 * Tests that the reset receiver zeroes only the timer named by the broadcast's extra, and leaves
 * all four alone for an unknown name.
 */
package com.netease.htprotect.O0000O0o;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessResetReceiverTest {
    // Every extra key and timer name is the same hidden string.
    private static final String HIDDEN = IdentifierLookup.decode(new char[]{}, "");
    /**
     * The singleton outlives each test, so setUp gives every timer a distinct nonzero value before
     * each one.
     */
    private final TimerStore timers = TimerStore.getInstance();

    @Before
    public void setUp() {
        timers.launchTimer.lastTime = 1;
        timers.resumeTimer.lastTime = 2;
        timers.pauseTimer.lastTime = 3;
        timers.stopTimer.lastTime = 4;
    }

    @Test
    public void broadcastNamingATimerResetsIt() {
        // Key and value are both the hidden string. That value names the launch timer, so only it
        // drops to 0 while resume keeps 2.
        receive(new Intent().putExtra(HIDDEN, HIDDEN));
        assertEquals(0, timers.launchTimer.lastTime);
        assertEquals(2, timers.resumeTimer.lastTime);
    }

    @Test
    public void broadcastNamingNoKnownTimerLeavesThemAll() {
        receive(new Intent().putExtra(HIDDEN, "other"));
        assertEquals(1, timers.launchTimer.lastTime);
        assertEquals(2, timers.resumeTimer.lastTime);
        assertEquals(3, timers.pauseTimer.lastTime);
        assertEquals(4, timers.stopTimer.lastTime);
    }

    private static void receive(Intent intent) {
        new ProcessResetReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
