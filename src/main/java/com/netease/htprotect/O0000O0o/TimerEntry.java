/*
 * Mutable holder for one timestamp that callers read and write directly.
 */
package com.netease.htprotect.O0000O0o;

// One event timer: when the event was last timed, 0 once reset.
final class TimerEntry {
    long lastTime;
}
