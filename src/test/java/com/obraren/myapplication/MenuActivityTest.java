/*
 * Clicking the menu's only tested button must start TopluSmsActivity2 and finish the menu. The
 * test then launches that screen with the captured intent.
 */
package com.obraren.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void menuButtonOpensBulkSmsScreen() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.button).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TopluSmsActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        // Building the next screen from the exact intent the menu sent fails the test if that
        // screen cannot start with it.
        Robolectric.buildActivity(TopluSmsActivity2.class, next).setup();
    }
}
