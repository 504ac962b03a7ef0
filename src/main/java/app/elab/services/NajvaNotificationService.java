/*
 * Broadcast receiver whose onReceive takes no action on any intent it gets.
 */
package app.elab.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NajvaNotificationService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
