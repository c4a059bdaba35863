/*
 * Drives the settings screen under Robolectric, reached by tapping the main screen's fab, and
 * checks what its preferences change. A switch greys out the decimal and iteration entries and
 * stores 50 iterations, and a checkbox moves the launcher entry between the calculator and the
 * main activity. The colour picker stores three colour strings that the calculator later reads,
 * and the about page opens a link. Preference rows are opened by fixed list positions, and results
 * are read from constants.SP after idle().
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.SwitchPreference;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvevo.pranav.util.constants;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@SuppressWarnings("deprecation")
public class SettingsTest extends AppTest {

    private static ActivitySettings settings() {
        ActivityMain home = home();
        click(home, R.id.fab);
        // The cast fails with ClassCastException if the fab starts anything other than
        // ActivitySettings.
        return (ActivitySettings) next(home);
    }

    /** Taps the entry at that position of the preference list and starts what it opens. */
    private static Activity openEntry(ActivitySettings settings, int position) {
        ListView list = settings.getListView();
        // Only the position and id reach the list's click listener, so no view is needed; the
        // tests rely on fixed positions (6 for the colour picker, 7 for about), and reordering the
        // preferences breaks them.
        list.performItemClick(null, position, position);
        return next(settings);
    }

    @Test
    public void defaultSettingsLockDecimalsAndIterationsAndTheCalculatorCanBeTheLauncherEntry() {
        ActivitySettings settings = settings();
        assertNotNull(settings.getSupportActionBar());
        assertTrue(settings.findPreference(constants.DECIMAL).isEnabled());

        ((SwitchPreference) settings.findPreference(constants.D_SETTINGS)).setChecked(true);
        idle();
        assertFalse(settings.findPreference(constants.DECIMAL).isEnabled());
        assertFalse(settings.findPreference(constants.NO_ITERATIONS).isEnabled());
        // The empty default makes a missing key fail rather than match.
        assertEquals("50", constants.SP.getString(constants.NO_ITERATIONS, ""));

        ((CheckBoxPreference) settings.findPreference(constants.D_CALCULATOR)).setChecked(true);
        idle();
        assertEquals(ActivityCalculator.class.getName(), launcherEntry());
        ((CheckBoxPreference) settings.findPreference(constants.D_CALCULATOR)).setChecked(false);
        idle();
        // Unchecking must restore the main activity as the launcher entry, so the change has to
        // work both ways.
        assertEquals(ActivityMain.class.getName(), launcherEntry());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void settingsOpenOnAnExtraLargeScreen() {
        assertFalse(settings().isFinishing());
    }

    @Test
    public void aPickedColourIsStoredAndTakenByTheCalculatorPads() {
        ActivitySettings settings = settings();
        Activity picker = openEntry(settings, 6);
        Dialog dialog = dialog();
        ViewGroup grid = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        int buttons = 0;
        for (int row = 0; row < grid.getChildCount(); row++) {
            buttons += ((ViewGroup) grid.getChildAt(row)).getChildCount();
        }
        // Buttons are summed over the rows, so the count of 19 colours holds whatever column count
        // the picker is given.
        assertEquals(19, buttons);

        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertTrue(picker.isFinishing());
        assertFalse(dialog.isShowing());
        // These are compared as exact strings, so the mixed case and the six-digit fab value must
        // be stored just as shown.
        assertEquals("ffe91e63", constants.SP.getString("color", ""));
        assertEquals("ffC2185B", constants.SP.getString("colorS", ""));
        assertEquals("FF6D00", constants.SP.getString("colorFab", ""));

        Activity calculator = openFromHome(4);
        assertEquals(0xffe91e63, ((CardView) calculator.findViewById(R.id.numbersPad)).getCardBackgroundColor().getDefaultColor());
        View operators = calculator.findViewById(R.id.operatorLayout);
        // Here colours are compared as ints, so case does not matter, but the pad and operator
        // backgrounds must take the stored values in a calculator opened afterwards.
        assertEquals(0xffc2185b, ((ColorDrawable) operators.getBackground()).getColor());
    }

    @Test
    public void aboutLinksOpenInACustomTab() {
        Activity about = openEntry(settings(), 7);
        click(about, R.id.ps);
        Intent tab = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The session extra is what a custom-tabs intent carries and a plain ACTION_VIEW intent to
        // the browser lacks.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(Uri.parse("https://store.example/developer?id=ExampleDeveloper"), tab.getData());
    }
}
