package com.obraren.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.function.BooleanSupplier;

/** What the screen tests share: the main looper, dialogs, started screens and sample data. */
final class TestUtil {
    private TestUtil() {
    }

    /** Robolectric has no SMS service to name the default subscription; this one answers 1. */
    @Implements(SmsManager.class)
    public static class ShadowSms extends ShadowSmsManager {
        @Implementation
        protected int getSubscriptionId() {
            return 1;
        }
    }

    static void idle() {
        // Robolectric's main looper is paused, so posted work, including spinner listeners and
        // dialog handlers, runs only when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last. */
    static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Lets a screen's worker thread finish, running what it posts to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The wait is capped at 400 × 25 ms = 10 s. It returns without failing on timeout, so the
        // caller must assert afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // The selection listener fires from a posted message, so fields it fills are only set
        // after idling.
        idle();
    }

    static String started(Activity activity) {
        // This consumes the recorded intent and throws NullPointerException if no screen was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Adds a group with the given "name,phone" contacts and returns its id. */
    static String group(Context context, String name, String... contacts) {
        DatabaseHelper db = new DatabaseHelper(context);
        String id = db.addNote_TABLE_Grup(name);
        for (String contact : contacts) {
            // Each contact is "name,phone". A part containing a comma is split apart, and a
            // missing phone throws ArrayIndexOutOfBoundsException.
            String[] part = contact.split(",");
            db.addNote_TABLE_Veri(part[0], part[1], "0", id);
        }
        return id;
    }
}
