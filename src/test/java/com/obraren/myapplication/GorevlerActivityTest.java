/*
 * Robolectric tests that drive GorevlerActivity through its buttons and check the SMS shadow and
 * the database. They cover a task sent at its minute, listing and deleting tasks, and the back
 * button. The group, select, idle, started and waitFor helpers come from TestUtil.
 */
package com.obraren.myapplication;

import static com.obraren.myapplication.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GorevlerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests read back, through this helper, the rows the activity wrote.
     */
    private final DatabaseHelper db = new DatabaseHelper(context);

    private static void type(GorevlerActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Formats the last multipart SMS as its address and parts, for example "+905321234567 [Iyi
     * bayramlar Ali]".
     */
    private static String lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress()
                + " " + shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
    }

    /** Saves a task "Bayram" for the given date and time, 2000 ms apart, for group 1 and template 1. */
    private static GorevlerActivity saved(String tarih, String saat) {
        // The first click has no template or group chosen, so it must be refused. Position 1 of
        // each spinner is then the first template and the first group.
        GorevlerActivity a = Robolectric.setupActivity(GorevlerActivity.class);
        type(a, R.id.eGorevBaslik, "Bayram");
        type(a, R.id.eGorevTarih1, tarih);
        type(a, R.id.eGorevTarih2, saat);
        type(a, R.id.eZAMAN, "2000");
        a.findViewById(R.id.buttonSend).performClick();
        assertEquals("Bütün Boş Alanları DOLDUNUZ !", ShadowToast.getTextOfLatestToast());
        select(a, R.id.spinnerMesaj, 1);
        select(a, R.id.spinnerGrup, 1);
        a.findViewById(R.id.buttonSend).performClick();
        return a;
    }

    @Test
    public void taskIsSentToGroupAtItsMinute() throws Exception {
        String grup = group(context, "Musteriler", "Ali,05321234567", "Veli,5331234567");
        db.addNote_TABLE_MESAJ("Bayram", "Iyi bayramlar {0}", "1");
        // Waits out the last seconds of a minute, so the task is saved and found within the same
        // minute.
        while (LocalTime.now().getSecond() > 55) {
            Thread.sleep(500);
        }
        // Splits "yyyy-MM-dd HH:mm" into the date and time fields.
        String[] simdi = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).split(" ");
        GorevlerActivity a = saved(simdi[0], simdi[1]);
        assertEquals("Görev Başarıyla Kaydedildi !", ShadowToast.getTextOfLatestToast());

        // Start runs the first check at once. idle then runs the first send that Gonder posted.
        a.findViewById(R.id.buttonServisBaslat).performClick();
        idle();
        assertEquals("+905321234567 [Iyi bayramlar Ali]", lastSms());
        // Advancing by the 2000 ms gap sends to Veli, whose 10-digit number gets "+90".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("+905331234567 [Iyi bayramlar Veli]", lastSms());
        // The next tick finds no unsent contact, so the group is reset and the task marked done.
        // The row's last field has gone from "0" to "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("1~Bayram~1~1~" + simdi[0] + " " + simdi[1] + "~2000~1~1", db.getNode_TABLE_Gorev()[0]);
        // After the reset, Ali is again the first unsent contact.
        assertEquals("1;Ali;05321234567", db.getNode_TABLE_Veri(grup));

        // A further minute of loop ticks sends no new SMS, so the last one is still Veli's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals("+905331234567 [Iyi bayramlar Veli]", lastSms());
    }

    @Test
    public void tasksAreListedAndDeleted() {
        group(context, "Musteriler");
        db.addNote_TABLE_MESAJ("Bayram", "Iyi bayramlar", "1");
        // A time row for task id 1, so the delete button's second delete can be checked.
        db.addNode_TABLE_Gorev_Zaman("1", "2030-01-01 09:00", "2030-01-01 10:00", "1");
        GorevlerActivity a = saved("2030-01-01", "09:30");
        LinearLayout ekran = a.findViewById(R.id.GorevlerEkran);
        // Each task shows as "name : date time", followed by its delete button.
        assertEquals("Bayram : 2030-01-01 09:30", ((TextView) ekran.getChildAt(0)).getText().toString());
        // Child 1 is the delete button of the only task.
        ekran.getChildAt(1).performClick();
        assertEquals(0, ekran.getChildCount());
        assertEquals(0, db.getNode_TABLE_Gorev().length);
        // The task's time row is gone as well.
        assertEquals(0, db.getNode_TABLE_Gorev_BUL_zaman("2030-01-01 09:30").length);
    }

    @Test
    public void geriOpensBulkScreen() {
        GorevlerActivity a = Robolectric.setupActivity(GorevlerActivity.class);
        // buttonGeri must start TopluSmsActivity2.
        a.findViewById(R.id.buttonGeri).performClick();
        assertEquals(TopluSmsActivity2.class.getName(), started(a));
    }
}
