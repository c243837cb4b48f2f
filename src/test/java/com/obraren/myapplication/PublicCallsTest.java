/*
 * Calls two pieces of the app directly without opening any screen. TurkceKontrol.turkceKontrol
 * answers "1" or "0" for whether the text holds one of its letters. The package manager must
 * resolve SmsSentReceiver as a declared receiver.
 */
package com.obraren.myapplication;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void turkceKontrolFindsAnyOfTwelveLetters() {
        TurkceKontrol kontrol = new TurkceKontrol();
        // Plain ASCII "I", "~" and ";" do not count, while dotted "İ", "ı", "Ç" and "Ğ" each do.
        assertEquals("0", kontrol.turkceKontrol("Istanbul ~; iyi"));
        assertEquals("1", kontrol.turkceKontrol("İstanbul"));
        assertEquals("1", kontrol.turkceKontrol("kışın"));
        assertEquals("1", kontrol.turkceKontrol("ÇAĞ"));
    }

    @Test
    public void smsSentReceiverIsDeclared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getReceiverInfo throws when the receiver is not declared, hence the throws clause.
        assertNotNull(context.getPackageManager().getReceiverInfo(new ComponentName(context, SmsSentReceiver.class), 0));
    }
}
