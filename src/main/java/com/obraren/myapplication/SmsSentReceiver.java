/*
 * Broadcast receiver whose onReceive only calls getResultCode for the delivered broadcast.
 */
package com.obraren.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsSentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        getResultCode();
    }
}
