/*
 * After boot, or after this app's package is replaced, asks the system to rebind
 * NotifyNotificationListenerService. Every other action is ignored, and any Throwable from
 * requestRebind is swallowed so the receiver cannot crash.
 */
package com.mitetro.core.notification;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerBootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intrinsics.areEqual is null-safe, so an intent with no action simply falls through.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            try {
                NotificationListenerService.requestRebind(new ComponentName(context, NotifyNotificationListenerService.class));
            } catch (Throwable unused) {
            }
        }
    }
}
