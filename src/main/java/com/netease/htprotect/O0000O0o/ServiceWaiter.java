/*
 * ServiceConnection that queues every binder it receives, so a reader thread can block on
 * binderQueue until the bind completes. Disconnection does nothing, so a binder already queued
 * stays there.
 */
package com.netease.htprotect.O0000O0o;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

// Hands the bound service's binder to the thread that waits on binderQueue.
final class ServiceWaiter implements ServiceConnection {
    boolean connected;
    final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binderQueue.add(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
