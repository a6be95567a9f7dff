/*
 * Handles a broadcast that zeroes the lastTime of one of four TimerStore entries, chosen by a name
 * extra. A targeting-mode extra decides whether the broadcast applies to this app: mode 1 compares
 * a single package extra, mode 2 searches a package list, and any other value, including the
 * default 0 when the extra is absent, applies to every receiver.
 */
package com.netease.htprotect.O0000O0o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ProcessResetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean addressed;
        if (context != null && intent != null) {
            int targetMode = intent.getIntExtra(decode(new char[]{}, ""), 0);
            // Only handle broadcasts addressed to this package (single target or target list).
            if (targetMode == 1) {
                // TextUtils.equals returns false when the extra is missing, so a mode-1 broadcast
                // without a package is ignored.
                addressed = TextUtils.equals(intent.getStringExtra(decode(new char[]{}, "")), context.getPackageName());
            } else {
                if (targetMode == 2) {
                    ArrayList<String> targetPackages = intent.getStringArrayListExtra(decode(new char[]{}, ""));
                    // A missing list counts as not addressed rather than as a match.
                    addressed = targetPackages != null && targetPackages.contains(context.getPackageName());
                } else {
                    addressed = true;
                }
            }
            if (addressed) {
                String timerName = intent.getStringExtra(decode(new char[]{}, ""));
                TimerStore timerStore = TimerStore.getInstance();
                TimerEntry timerEntry = null;
                // Each name is compared with the literal on the left, so a null or unknown name
                // leaves timerEntry null and nothing changes.
                if (decode(new char[]{}, "").equals(timerName)) {
                    timerEntry = timerStore.launchTimer;
                } else if (decode(new char[]{}, "").equals(timerName)) {
                    timerEntry = timerStore.resumeTimer;
                } else if (decode(new char[]{}, "").equals(timerName)) {
                    timerEntry = timerStore.pauseTimer;
                } else if (decode(new char[]{}, "").equals(timerName)) {
                    timerEntry = timerStore.stopTimer;
                }
                if (timerEntry != null) {
                    // Only the selected entry is touched; the other timers in the shared
                    // TimerStore instance keep their times.
                    timerEntry.lastTime = 0L;
                }
            }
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
                int i1 = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 103 & 0xff;
                int i2 = ((i1 << 7 & 0xff ^ i1 >> 1 & 0xff) & 0xff) - 153 & 0xff;
                encoded[i] = (char) (((i2 << 5 & 0xff | i2 >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(encoded);
    }
}
