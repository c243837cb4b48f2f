/*
 * Tests TopluSmsActivity2, the bulk SMS screen. It covers filling text from a template, the
 * character counter, timed bulk sending, stopping, removing duplicate phones, navigation, and
 * turning a CSV into HTML. Sending starts from a confirm dialog and sends the first SMS at once.
 * Each later SMS waits for the typed delay on the main looper, which idleFor advances. Sent
 * messages are read back from Robolectric's SmsManager shadow, and the per-group send position is
 * read with getNode_TABLE_Veri.
 */
package com.obraren.myapplication;

import static com.obraren.myapplication.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopluSmsActivity2Test {
    /**
     * Gives the CSV test a file that is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    private TopluSmsActivity2 start() {
        return Robolectric.setupActivity(TopluSmsActivity2.class);
    }

    private static String text(TopluSmsActivity2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ShadowSmsManager.TextMultipartParams lastSms() {
        // The screen is read as sending through sendMultipartTextMessage, so only the multipart
        // record is checked.
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
    }

    @Test
    public void pickingTemplateFillsText() {
        new DatabaseHelper(context).addNote_TABLE_MESAJ("Kampanya", "Merhaba {0}", "1");
        TopluSmsActivity2 a = start();
        select(a, R.id.spinnerMesaj, 1);
        assertEquals("Merhaba {0}", text(a, R.id.editTextMETIN));
    }

    @Test
    public void typingCountsCharactersAndMessages() {
        TopluSmsActivity2 a = start();
        EditText metin = a.findViewById(R.id.editTextMETIN);
        // 160 plain letters fill exactly one 160-character message.
        metin.setText(new String(new char[160]).replace('\0', 'a'));
        assertEquals("Metin : 160 / 160 ( Mesaj Adeti : 1 )", text(a, R.id.textViewAAA));
        metin.setText("Merhaba dünya");
        // With "ü" in the text, the limit drops to 70 per message.
        assertEquals("Metin : 13 / 70 ( Mesaj Adeti : 1 )", text(a, R.id.textViewAAA));
    }

    @Test
    public void bulkSendSendsEachUnsentContactThenResetsGroup() {
        String grup = group(context, "Musteriler", "Ali,05321234567", "Veli,5331234567", "Can,05341234567");
        // Marking contact 3 (Can) beforehand means the run below never sends to him.
        new DatabaseHelper(context).updateNote_TABLE_Veri("3");
        TopluSmsActivity2 a = start();
        ((EditText) a.findViewById(R.id.editTextMETIN)).setText("Merhaba {0}");
        ((EditText) a.findViewById(R.id.editTextDELAY)).setText("1000");

        a.findViewById(R.id.buttonTopluGonder).performClick();
        // Sending with no group chosen only shows a toast.
        assertEquals("Lütfen Grup Seçiniz !", ShadowToast.getTextOfLatestToast());

        select(a, R.id.spinner, 1);
        a.findViewById(R.id.buttonTopluGonder).performClick();
        // Confirming the dialog sends the first SMS immediately, before any delay.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The number is normalised: "05321234567" loses its leading 0 and gains "+90".
        // "5331234567" becomes "+905331234567" further down.
        assertEquals("+905321234567", lastSms().getDestinationAddress());
        // "{0}" in the text is replaced by the contact's name.
        assertEquals(Arrays.asList("Merhaba Ali"), lastSms().getParts());
        assertEquals(SmsSentReceiver.class.getName(), shadowOf(lastSms().getSentIntents().get(0))
                .getSavedIntent().getComponent().getClassName());
        assertEquals("SAYAÇ : 1", text(a, R.id.textViewSayac));
        // The first list row now shows the sent status.
        assertTrue(new DatabaseHelper(context).getNode_TABLE_Liste(grup)[0].contains("GÖNDERİLDİ"));

        // The delay field says 1000, so one more second of looper time sends the next contact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("+905331234567", lastSms().getDestinationAddress());
        assertEquals(Arrays.asList("Merhaba Veli"), lastSms().getParts());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The next tick finds no unsent contact left, since Can was marked. The run ends with a
        // toast and no third SMS.
        assertEquals("Gönderim Başarıyla TAMAMLANDI !", ShadowToast.getTextOfLatestToast());
        assertEquals("+905331234567", lastSms().getDestinationAddress());
        // Once finished, the group's next contact to send is Ali again.
        assertEquals("1;Ali;05321234567", new DatabaseHelper(context).getNode_TABLE_Veri(grup));
    }

    @Test
    public void stopOrLeavingEndsSending() {
        group(context, "Musteriler", "Ali,05321234567", "Veli,05331234567", "Can,05341234567");
        // The controller is kept so the test can later pause, stop and destroy the screen.
        ActivityController<TopluSmsActivity2> screen = Robolectric.buildActivity(TopluSmsActivity2.class).setup();
        TopluSmsActivity2 a = screen.get();
        ((EditText) a.findViewById(R.id.editTextMETIN)).setText("Merhaba");
        select(a, R.id.spinner, 1);
        a.findViewById(R.id.buttonTopluGonder).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Stop is pressed right after the first SMS. Ten idle seconds then send nothing more.
        a.findViewById(R.id.buttonDur).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals("+905321234567", lastSms().getDestinationAddress());
        // Veli, id 2, is still the next contact to send.
        assertEquals("2;Veli;05331234567", new DatabaseHelper(context).getNode_TABLE_Veri("1"));

        // Sending again goes on with Veli; leaving the screen ends that run before Can.
        a.findViewById(R.id.buttonTopluGonder).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        a.findViewById(R.id.buttonGeri).performClick();
        // Leaving and destroying the screen ends this second run after Veli, so Can is never sent
        // and stays next.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals("+905331234567", lastSms().getDestinationAddress());
        assertEquals("3;Can;05341234567", new DatabaseHelper(context).getNode_TABLE_Veri("1"));
    }

    @Test
    public void newRunEndsTheFinishedOne() {
        group(context, "A", "Ali,05321234567");
        group(context, "B", "Veli,05331234567");
        TopluSmsActivity2 a = start();
        // Runs a send on group 1 and then on group 2 in the same screen, letting each idle for
        // four seconds.
        for (int grup = 1; grup <= 2; grup++) {
            select(a, R.id.spinner, grup);
            a.findViewById(R.id.buttonTopluGonder).performClick();
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        }
        // The second run's SMS, to Veli, is the last one sent.
        assertEquals("+905331234567", lastSms().getDestinationAddress());
    }

    @Test
    public void samePhoneButtonKeepsOneOfEach() {
        // Ali and Ali2 share one phone number.
        String grup = group(context, "Musteriler", "Ali,05321234567", "Veli,05331234567", "Ali2,05321234567");
        TopluSmsActivity2 a = start();
        a.findViewById(R.id.buttonAyniTelefon).performClick();
        assertEquals("Aynı Telefonlar Başarıyla Silindi", ShadowToast.getTextOfLatestToast());
        String[] kalan = new DatabaseHelper(context).getNode_TABLE_Liste(grup);
        assertEquals(2, kalan.length);
        // Of the pair, Ali is removed and Ali2 is kept, after Veli.
        assertTrue(kalan[0].contains("Veli") && kalan[1].contains("Ali2"));
    }

    @Test
    public void buttonsOpenScreensAndScheduleNeedsStatus() {
        TopluSmsActivity2 a = start();
        // The schedule button stays disabled until "status" in "toplusms_sys" is "1".
        assertFalse(a.findViewById(R.id.buttonMesajZamanla).isEnabled());
        a.findViewById(R.id.buttonGeri).performClick();
        assertEquals(MenuActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        // A fresh screen is needed because the previous one is finishing.
        a = start();
        a.findViewById(R.id.buttonMesajSablon).performClick();
        assertEquals(MesajActivity.class.getName(), started(a));
        a = start();
        a.findViewById(R.id.buttontelefon).performClick();
        assertEquals(ListeActivity.class.getName(), started(a));

        context.getSharedPreferences("toplusms_sys", Context.MODE_PRIVATE).edit().putString("status", "1").commit();
        a = start();
        assertTrue(a.findViewById(R.id.buttonMesajZamanla).isEnabled());
        a.findViewById(R.id.buttonMesajZamanla).performClick();
        assertEquals(GorevlerActivity.class.getName(), started(a));
    }

    @Test
    public void urlContentsListsRowsStartingWithPrefix() throws Exception {
        File csv = folder.newFile("liste.csv");
        Files.write(csv.toPath(), "AD,TELEFON\nAli,05321234567\nVeli,02125551234\nCan,9{0533}1234567\nEce,{05441234567}\n".getBytes());
        String html = start().getUrlContents(csv.toURI().toString());
        // Only Ali and Ece are listed, with Ece's braces removed. Veli's "0212" number and Can's
        // number starting with "9" are left out.
        assertEquals("<div>1 : <b>Ali</b> 05321234567</br></div><div>3 : <b>Ece</b> 05441234567</br></div>", html);
    }
}
