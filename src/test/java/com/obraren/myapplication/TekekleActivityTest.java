/*
 * Tests group and contact editing on TekekleActivity and TelDuzenleActivity. Data is seeded
 * through TestUtil.group and read back through DatabaseHelper getters, which return "~"-joined
 * fields. The asserts expect ids to start at 1, so each test relies on starting with an empty
 * database. Spinner position 0 is never a group here; groups follow it in the order they were
 * added.
 */
package com.obraren.myapplication;

import static com.obraren.myapplication.TestUtil.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** TekekleActivity, adding groups and contacts, and TelDuzenleActivity, editing a contact. */
@RunWith(RobolectricTestRunner.class)
public class TekekleActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opened on the same application context the screens use, so it reads what they wrote.
     */
    private final DatabaseHelper db = new DatabaseHelper(context);

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Spinner spinner(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void grupKaydetAddsGroupToBothSpinners() {
        TekekleActivity a = Robolectric.setupActivity(TekekleActivity.class);
        type(a, R.id.eGRUP, "Aile");
        a.findViewById(R.id.buttonGrupKaydet).performClick();
        assertEquals("Grup Başarıyla Kaydedildi !", ShadowToast.getTextOfLatestToast());
        // The saved group appears at position 1 of both the group picker and the delete picker.
        assertEquals("Aile", spinner(a, R.id.spinner).getItemAtPosition(1));
        assertEquals("Aile", spinner(a, R.id.spinnerSil).getItemAtPosition(1));
    }

    @Test
    public void grupSilDeletesChosenGroup() {
        group(context, "Aile");
        group(context, "Is");
        TekekleActivity a = Robolectric.setupActivity(TekekleActivity.class);
        // With position 0 still selected, confirming the delete dialog only shows a toast.
        a.findViewById(R.id.buttonGrupSil).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lütfen Grup Seçiniz !", ShadowToast.getTextOfLatestToast());

        // Position 2 is "Is", the second group added.
        select(a, R.id.spinnerSil, 2);
        a.findViewById(R.id.buttonGrupSil).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Only Aile is left, still with id 1.
        assertArrayEquals(new String[]{"1~Aile"}, db.getNode_TABLE_Grup());
        // The delete picker is reloaded: position 0 plus Aile makes 2 entries.
        assertEquals(2, spinner(a, R.id.spinnerSil).getCount());
    }

    @Test
    public void tekKaydetAddsContactAfterGroupsLast() {
        String grup = group(context, "Aile");
        TekekleActivity a = Robolectric.setupActivity(TekekleActivity.class);
        // Typed as "A#l,i;" but stored as "Ali" (see below), so "#", "," and ";" are stripped from
        // names.
        type(a, R.id.eAD, "A#l,i;");
        type(a, R.id.eTELEFON, "05321234567");
        type(a, R.id.eSIRA, "5");
        a.findViewById(R.id.buttonTekKaydet).performClick();
        // Every field is filled except the group, which is enough to get the empty-field toast.
        assertEquals("Bütün Boş Alanları DOLDUNUZ !", ShadowToast.getTextOfLatestToast());

        select(a, R.id.spinner, 1);
        a.findViewById(R.id.buttonTekKaydet).performClick();
        assertEquals("Başarıyla Eklendi", ShadowToast.getTextOfLatestToast());
        type(a, R.id.eAD, "Veli");
        type(a, R.id.eSIRA, "1");
        a.findViewById(R.id.buttonTekKaydet).performClick();
        // Fields are id, name, phone, group id and order. Ali is stored with order 6 though 5 was
        // typed, and Veli with 7 though 1 was typed, so the order follows the group's last one
        // rather than the typed value.
        assertEquals("1~Ali~05321234567~" + grup + "~6", db.getNode_TABLE_Tel("1"));
        assertEquals("2~Veli~05321234567~" + grup + "~7", db.getNode_TABLE_Tel("2"));
    }

    @Test
    public void geriOpensList() {
        TekekleActivity a = Robolectric.setupActivity(TekekleActivity.class);
        a.findViewById(R.id.buttonGeri).performClick();
        assertEquals(ListeActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void telDuzenleShowsContactAndSavesChanges() {
        // Group A gets id 1 with Ali as contact 1. Group B gets id 2 with no contacts.
        group(context, "A", "Ali,05321234567");
        group(context, "B");
        // With no stored id the screen opens empty.
        TelDuzenleActivity bos = Robolectric.setupActivity(TelDuzenleActivity.class);
        assertEquals("", ((EditText) bos.findViewById(R.id.eAD)).getText().toString());
        // TelDuzenleActivity picks the contact to edit from the "TelID" key of the "tel_SHARED"
        // preferences.
        context.getSharedPreferences("tel_SHARED", 0).edit().putString("TelID", "1").commit();
        TelDuzenleActivity a = Robolectric.setupActivity(TelDuzenleActivity.class);
        assertEquals("Ali", ((EditText) a.findViewById(R.id.eAD)).getText().toString());
        assertEquals("05321234567", ((EditText) a.findViewById(R.id.eTELEFON)).getText().toString());
        assertEquals("1", ((EditText) a.findViewById(R.id.eSIRA)).getText().toString());
        // Position 1 is group A, the contact's group.
        assertEquals(1, spinner(a, R.id.spinner).getSelectedItemPosition());

        type(a, R.id.eAD, "Ali Veli");
        type(a, R.id.eSIRA, "9");
        // Position 2 is group B, which is saved as group id 2 in the row below.
        select(a, R.id.spinner, 2);
        a.findViewById(R.id.buttonGuncelle).performClick();
        assertEquals("Başarıyla Düzenlendi !", ShadowToast.getTextOfLatestToast());
        assertEquals(ListeActivity.class.getName(), started(a));
        assertEquals("1~Ali Veli~05321234567~2~9", db.getNode_TABLE_Tel("1"));
    }
}
