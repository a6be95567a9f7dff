package com.netease.htprotect.O0000O0o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ProcessResetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean z;
        if (context != null && intent != null) {
            int intExtra = intent.getIntExtra(decode(new char[]{}, ""), 0);
            // Only handle broadcasts addressed to this package (single target or target list).
            if (intExtra == 1) {
                z = TextUtils.equals(intent.getStringExtra(decode(new char[]{}, "")), context.getPackageName());
            } else {
                if (intExtra == 2) {
                    ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(decode(new char[]{}, ""));
                    z = stringArrayListExtra != null && stringArrayListExtra.contains(context.getPackageName());
                } else {
                    z = true;
                }
            }
            if (z) {
                String stringExtra = intent.getStringExtra(decode(new char[]{}, ""));
                TimerStore instance = TimerStore.getInstance();
                TimerEntry timerEntry = null;
                if (decode(new char[]{}, "").equals(stringExtra)) {
                    timerEntry = instance.launchTimer;
                } else if (decode(new char[]{}, "").equals(stringExtra)) {
                    timerEntry = instance.resumeTimer;
                } else if (decode(new char[]{}, "").equals(stringExtra)) {
                    timerEntry = instance.pauseTimer;
                } else if (decode(new char[]{}, "").equals(stringExtra)) {
                    timerEntry = instance.stopTimer;
                }
                if (timerEntry != null) {
                    timerEntry.lastTime = 0L;
                }
            }
        }
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decode(char[] cArr, String str) {
        int length = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > '\u00ff') {
                cArr[i] = (char) ((c ^ 0xff & str.charAt(i % length)) & 0xffff);
            } else {
                int i1 = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 103 & 0xff;
                int i2 = ((i1 << 7 & 0xff ^ i1 >> 1 & 0xff) & 0xff) - 153 & 0xff;
                cArr[i] = (char) (((i2 << 5 & 0xff | i2 >> 3 & 0xff) & 0xff ^ str.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(cArr);
    }
}
