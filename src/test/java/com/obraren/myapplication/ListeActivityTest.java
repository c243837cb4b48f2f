/*
 * Robolectric tests of ListeActivity, the screen that lists and edits a group's contacts. They
 * cover listing with sent state, per-row delete and edit, and deleting or resetting a whole group.
 * They also cover importing from a chosen .txt file and from the phone's contacts, removing
 * repeated numbers, CSV import and navigation. Cihaz answers both the contacts queries and the
 * picked-file queries. Group, contact and template rows are set up through DatabaseHelper and the
 * TestUtil helpers.
 */
package com.obraren.myapplication;

import static com.obraren.myapplication.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ListeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(context);

    /**
     * The device's providers: the phone's contacts (Ali has a home and a mobile number, Veli no
     * number, Can only a home one; read with READ_CONTACTS alone), and picked files, whose _data is
     * the Uri's path.
     */
    public static class Cihaz extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!uri.getAuthority().equals(ContactsContract.AUTHORITY)) {
                MatrixCursor c = new MatrixCursor(new String[]{"_data"});
                c.addRow(new Object[]{uri.getPath()});
                return c;
            }
            // Without READ_CONTACTS, each contacts query throws.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("READ_CONTACTS");
            }
            // Veli's HAS_PHONE_NUMBER is "0", so a reader that honours it skips Veli.
            if (uri.equals(Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[]{"1", "Ali", "1"});
                c.addRow(new Object[]{"2", "Veli", "0"});
                c.addRow(new Object[]{"3", "Can", "1"});
                return c;
            }
            // Any other contacts Uri is answered as a phone query, with args[0] as the contact id.
            // Contact "1" gets a mobile and a home number; any other id gets one home number.
            MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.TYPE, Phone.NUMBER});
            if (args[0].equals("1")) {
                c.addRow(new Object[]{"1", Phone.TYPE_MOBILE, "0532-123 45 67"});
                c.addRow(new Object[]{"1", Phone.TYPE_HOME, "0212 555 12 34"});
            } else {
                c.addRow(new Object[]{args[0], Phone.TYPE_HOME, "02125551234"});
            }
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the screen and chooses a group by spinner position; position 0 is the placeholder.
     */
    private static ListeActivity start(int position) {
        ListeActivity a = Robolectric.setupActivity(ListeActivity.class);
        select(a, R.id.spinner, position);
        return a;
    }

    /** Group "A" with Ali and Veli (Veli sent) and group "B" with Can, listed for group A. */
    private ListeActivity listed() {
        // Group A's contacts get ids 1 and 2, and group B's Can gets 3. Marking id 2 sent makes
        // Veli's row show as sent.
        String grup = group(context, "A", "Ali,05321234567", "Veli,05331234567");
        group(context, "B", "Can,05341234567");
        db.updateNote_TABLE_Veri("2");
        ListeActivity a = start(1);
        a.findViewById(R.id.buttonGetir).performClick();
        return a;
    }

    /**
     * Each row of liste is a ViewGroup with its text at child 0 and its buttons at child 1.
     */
    private static ViewGroup row(Activity a, int i) {
        return (ViewGroup) ((LinearLayout) a.findViewById(R.id.liste)).getChildAt(i);
    }

    private static String rowText(Activity a, int i) {
        return ((TextView) row(a, i).getChildAt(0)).getText().toString();
    }

    /** The SİL (0) or DÜZENLE (1) button of a row. */
    private static View rowButton(Activity a, int i, int which) {
        return ((ViewGroup) row(a, i).getChildAt(1)).getChildAt(which);
    }

    @Test
    public void getirListsGroupInOrderWithState() {
        // Listing with the placeholder chosen is refused with a toast.
        start(0).findViewById(R.id.buttonGetir).performClick();
        assertEquals("Lütfen Grup Seçiniz !", ShadowToast.getTextOfLatestToast());

        ListeActivity a = listed();
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.liste)).getChildCount());
        // A row reads "index #id# name", then the phone, then the sent state.
        assertEquals("1 #1# Ali\n05321234567\nGÖNDERİLMEDİ", rowText(a, 0));
        assertEquals("2 #2# Veli\n05331234567\nGÖNDERİLDİ", rowText(a, 1));
        assertEquals("Telefonlar : (Toplam : 2 Adet)", ((TextView) a.findViewById(R.id.textViewAAA)).getText().toString());
    }

    @Test
    public void rowSilDeletesContactAndRebuildsList() {
        ListeActivity a = listed();
        rowButton(a, 0, 0).performClick();
        assertEquals("Başarıyla Silindi", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.liste)).getChildCount());
        assertTrue(rowText(a, 0).contains("Veli"));
        // The deleted contact's id now gives "0".
        assertEquals("0", db.getNode_TABLE_Tel("1"));
    }

    @Test
    public void rowDuzenleOpensEditorOnContact() {
        ListeActivity a = listed();
        rowButton(a, 1, 1).performClick();
        assertEquals(TelDuzenleActivity.class.getName(), started(a));
        // The contact id reaches the editor through the "tel_SHARED" preference TelID.
        assertEquals("2", context.getSharedPreferences("tel_SHARED", 0).getString("TelID", ""));
    }

    @Test
    public void hepsiniSilDeletesOnlyChosenGroup() {
        ListeActivity a = listed();
        a.findViewById(R.id.buttonSil).performClick();
        // Confirms the dialog's positive button.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("HEPSİ BAŞARIYLA SİLİNDİ !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.liste)).getChildCount());
        // Only group 1 is emptied; group 2 keeps Can.
        assertEquals(0, db.getNode_TABLE_Liste("1").length);
        assertEquals(1, db.getNode_TABLE_Liste("2").length);
    }

    @Test
    public void hepsiniSifirlaMarksGroupUnsent() {
        ListeActivity a = listed();
        a.findViewById(R.id.buttonGonderimSifirla).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("HEPSİ BAŞARIYLA SIFIRLANDI !", ShadowToast.getTextOfLatestToast());
        // Veli, who was sent, reads as unsent after the reset.
        assertTrue(rowText(a, 1).endsWith("GÖNDERİLMEDİ"));
    }

    @Test
    public void txtFileImportsAcceptedLines() throws Exception {
        // Registers Cihaz under "dosya" for picked-file queries.
        Robolectric.setupContentProvider(Cihaz.class, "dosya");
        String grup = group(context, "A");
        File txt = folder.newFile("liste.txt");
        // Of these four lines, the test expects only Ali and the bare "{5331234567}" to be stored.
        // The latter is stored under the name "Kisi".
        Files.write(txt.toPath(), "Ali,05321234567\n{5331234567}\nVeli, 05341234567\nCan,02125551234\n".getBytes());
        ListeActivity a = start(1);
        a.findViewById(R.id.buttonRefresh).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The button confirms and then starts a chooser for a result.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // A "file:" Uri gives its own path, and a .csv path is refused.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder.newFile("liste.csv"))));
        assertEquals(".TXT dosyası yükleyebilirsiniz !", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A provider that gives no path is turned down the same way.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://bulut/liste.txt")));
        assertEquals(".TXT dosyası yükleyebilirsiniz !", ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://dosya" + txt.getPath())));
        // Confirms the import. The result toast arrives later, so it is polled for.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("VERİLER"));
        assertEquals("VERİLER BAŞARIYLA İÇEAKTARILDI !", ShadowToast.getTextOfLatestToast());
        String[] rows = db.getNode_TABLE_Liste(grup);
        assertEquals(2, rows.length);
        // Rows store the name and phone joined by "<br>".
        assertTrue(rows[0].contains("Ali<br>05321234567") && rows[1].contains("Kisi<br>5331234567"));
    }

    @Test
    public void rehberAddsContactsWithMobileNumber() throws Exception {
        Robolectric.setupContentProvider(Cihaz.class, ContactsContract.AUTHORITY);
        String grup = group(context, "A");
        ListeActivity a = start(1);
        // Without the permission it is asked for again, and the contacts are not read.
        ShadowActivity.PermissionsRequest onCreate = shadowOf(a).getLastRequestedPermission();
        a.findViewById(R.id.buttonRehber).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(onCreate, shadowOf(a).getLastRequestedPermission());
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        a.findViewById(R.id.buttonRehber).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Waits until the contacts are read and the loading view is hidden.
        waitFor(() -> a.findViewById(R.id.loadingCenter).getVisibility() == View.GONE && db.getNode_TABLE_Liste(grup).length > 0);
        // Only Ali is added, with his mobile number in digits only. Veli has no number, and Can
        // has only a home one.
        assertEquals("1;Ali;05321234567", db.getNode_TABLE_Veri(grup));
        assertEquals(1, db.getNode_TABLE_Liste(grup).length);
    }

    @Test
    public void ayniTelefonRemovesRepeatsOnWorker() throws Exception {
        // Two contacts share one number.
        String grup = group(context, "A", "Ali,05321234567", "Veli,05321234567");
        ListeActivity a = start(1);
        a.findViewById(R.id.buttonAyniTelefon).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("AYNI TELEFONLAR BAŞARIYLA SİLİNDİ !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.loadingCenter).getVisibility());
        // The later contact, id 2 (Veli), is kept and Ali's row is removed.
        assertEquals("2;Veli;05321234567", db.getNode_TABLE_Veri(grup));
        assertEquals(1, db.getNode_TABLE_Liste(grup).length);
    }

    @Test
    public void csvImportAddsRowsWithPrefix() throws Exception {
        String grup = group(context, "A");
        File csv = folder.newFile("liste.csv");
        Files.write(csv.toPath(), "AD,TELEFON\nAli,05321234567\nVeli,{05331234567}\nCan,02125551234\n".getBytes());
        ListeActivity a = start(1);
        // With group "0", nothing is imported and "0" comes back. With a real group, "1" comes
        // back. The header and Can's landline are skipped, and the braces around Veli's number are
        // dropped.
        assertEquals("0", a.getUrlContents(csv.getPath(), "0"));
        assertEquals(0, db.getNode_TABLE_Liste(grup).length);
        assertEquals("1", a.getUrlContents(csv.getPath(), grup));
        String[] rows = db.getNode_TABLE_Liste(grup);
        assertEquals(2, rows.length);
        assertTrue(rows[1].contains("Veli<br>05331234567"));
    }

    @Test
    public void buttonsOpenScreens() {
        ListeActivity a = start(0);
        a.findViewById(R.id.buttonTek).performClick();
        assertEquals(TekekleActivity.class.getName(), started(a));
        // A fresh screen is opened, because the first one has already moved on.
        a = start(0);
        a.findViewById(R.id.buttonGeri).performClick();
        assertEquals(TopluSmsActivity2.class.getName(), started(a));
        // Going back also finishes this screen.
        assertTrue(a.isFinishing());
    }
}
