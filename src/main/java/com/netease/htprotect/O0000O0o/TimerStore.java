/*
 * Eagerly created process-wide singleton holding four timers in fixed fields. The reset receiver
 * zeroes the one a broadcast names, as the tests show.
 */
package com.netease.htprotect.O0000O0o;

// The process's event timers.
final class TimerStore {
    private static final TimerStore INSTANCE = new TimerStore();
    final TimerEntry launchTimer = new TimerEntry();
    final TimerEntry resumeTimer = new TimerEntry();
    final TimerEntry pauseTimer = new TimerEntry();
    final TimerEntry stopTimer = new TimerEntry();

    static TimerStore getInstance() {
        return INSTANCE;
    }
}
