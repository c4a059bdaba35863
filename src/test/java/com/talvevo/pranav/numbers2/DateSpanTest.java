/*
 * Opens ActivityDateSpan from the home list's first row and sets both dates through their date
 * pickers. It then checks the day count, the button that also counts the last day, and the menu
 * that sends the count to the calculator.
 */
package com.talvevo.pranav.numbers2;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvevo.pranav.util.constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DateSpanTest extends AppTest {

    private static void pick(ActivityDateSpan screen, int button, int year, int month, int day) {
        click(screen, button);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months run from zero, so a month given from 1 is lowered by one.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void countsTheDaysAddsTheLastAndSendsTheCountToTheCalculator() {
        ActivityDateSpan screen = (ActivityDateSpan) openFromHome(0);
        pick(screen, R.id.datePick1, 2023, 1, 10);
        // With only the start date set, no count is shown yet.
        assertEquals("", text(screen, R.id.resultValue));
        pick(screen, R.id.datePick2, 2023, 3, 5);
        // 10 January to 5 March 2023 is 21 + 28 + 5 = 54 days.
        assertEquals("54", text(screen, R.id.resultValue));

        click(screen, R.id.EndPlus);
        // EndPlus also counts the end day: 54 + 1 = 55.
        assertEquals("55", text(screen, R.id.resultValue));

        shadowOf(screen).clickMenuItem(R.id.action_calculator);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityCalculator.class.getName(), sent.getComponent().getClassName());
        assertEquals("55", sent.getStringExtra(constants.RESULT_DATA));
    }
}
