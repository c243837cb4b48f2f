/*
 * Drives MesajActivity's template form through save, update and delete. After each step it checks
 * the stored result by opening a fresh TopluSmsActivity2 and reading its template spinner, so both
 * screens must read the same stored templates. Validation toasts are checked before each action is
 * allowed to succeed. Selections go through TestUtil.select, which idles the main looper so
 * spinner listeners run before the next assert.
 */
package com.obraren.myapplication;

import static com.obraren.myapplication.TestUtil.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MesajActivityTest {

    private static void type(MesajActivity a, String baslik, String mesaj) {
        ((EditText) a.findViewById(R.id.eBASLIK)).setText(baslik);
        ((EditText) a.findViewById(R.id.eMESAJ)).setText(mesaj);
    }

    /** What TopluSmsActivity2 shows for its first template: its title and, picked, its text. */
    private static String inBulkScreen() {
        TopluSmsActivity2 t = Robolectric.setupActivity(TopluSmsActivity2.class);
        Spinner spinner = t.findViewById(R.id.spinnerMesaj);
        // The helper treats position 0 as not a template, so fewer than two entries means none is
        // stored. The final delete check relies on this null.
        if (spinner.getCount() < 2) {
            return null;
        }
        select(t, R.id.spinnerMesaj, 1);
        return spinner.getSelectedItem() + ":" + ((EditText) t.findViewById(R.id.editTextMETIN)).getText();
    }

    @Test
    public void templatesWrittenChangedAndDeletedShowInBulkScreen() {
        MesajActivity a = Robolectric.setupActivity(MesajActivity.class);
        // An empty message body is rejected with a toast, and nothing is saved.
        type(a, "Kampanya", "");
        a.findViewById(R.id.buttonSend).performClick();
        assertEquals("Bütün Boş Alanları DOLDUNUZ !", ShadowToast.getTextOfLatestToast());
        type(a, "Kampanya", "Merhaba {0}");
        a.findViewById(R.id.buttonSend).performClick();
        assertEquals("Kampanya:Merhaba {0}", inBulkScreen());

        // Update and delete both refuse to act until a template is chosen in this screen's own
        // spinner.
        a.findViewById(R.id.buttonGuncelle).performClick();
        assertEquals("Lütfen Mesaj Seçiniz !", ShadowToast.getTextOfLatestToast());
        select(a, R.id.spinnerMesaj, 1);
        // Selecting a template loads its text back into the message field, which the update below
        // edits.
        assertEquals("Merhaba {0}", ((EditText) a.findViewById(R.id.eMESAJ)).getText().toString());
        type(a, "Indirim", "Sayin {0}");
        a.findViewById(R.id.buttonGuncelle).performClick();
        // Position 1 now shows the new title and text, so the update changed the existing template
        // in place rather than adding a second one.
        assertEquals("Indirim:Sayin {0}", inBulkScreen());

        a.findViewById(R.id.buttonSil).performClick();
        assertEquals("Lütfen Mesaj Seçiniz !", ShadowToast.getTextOfLatestToast());
        select(a, R.id.spinnerMesaj, 1);
        a.findViewById(R.id.buttonSil).performClick();
        // After deleting the only template, the bulk screen's spinner is left with fewer than two
        // entries.
        assertNull(inBulkScreen());
    }

    @Test
    public void geriOpensBulkScreen() {
        MesajActivity a = Robolectric.setupActivity(MesajActivity.class);
        a.findViewById(R.id.buttonGeri).performClick();
        assertEquals(TopluSmsActivity2.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }
}
