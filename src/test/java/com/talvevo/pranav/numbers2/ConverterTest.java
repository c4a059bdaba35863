/*
 * Exercises ActivityConverter, opened from the home list's second row. A test picks a type in the
 * spinner, types a value, then picks the From and To units from dialog lists; a result appears
 * once both units are set and the value parses. It also covers the swap button, the example line,
 * the list of other results, the menu that sends the result to the calculator, and currency
 * conversion through a local HTTP rate server.
 */
package com.talvevo.pranav.numbers2;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;
import com.talvevo.pranav.util.constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import yql.RateServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConverterTest extends AppTest {

    private static ActivityConverter converter(int type, String value) {
        ActivityConverter screen = (ActivityConverter) openFromHome(1);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(type);
        idle();
        ((EditText) screen.findViewById(R.id.valueIn)).setText(value);
        return screen;
    }

    /** Taps From (typeA) or To (typeB) and picks the unit at that position. */
    private static void unit(ActivityConverter screen, int button, int position) {
        click(screen, button);
        ListView units = ((AlertDialog) dialog()).getListView();
        // performItemClick needs a row view, which is built from the adapter here instead of taken
        // from the dialog's list.
        units.performItemClick(units.getAdapter().getView(position, null, units), position, position);
        idle();
    }

    @Test
    public void convertsSwapsAndSendsTheResultToTheCalculator() {
        ActivityConverter screen = converter(1, "1");
        unit(screen, R.id.typeA, 0);
        unit(screen, R.id.typeB, 3);
        // 1 mile is exactly 1609.344 m.
        assertEquals(" 1.0 mi = 1609.344 m", text(screen, R.id.resultF));
        assertEquals("(Up to 4 S.F.) 1 Mile = 1609.344 Meter", text(screen, R.id.unitExample));
        assertEquals(8, ((ListView) screen.findViewById(R.id.alsoResultFList)).getAdapter().getCount());

        click(screen, R.id.imageButton);
        // The swap reverses the units: 1/1609.344 = 0.00062137..., shown as 6.2137E-4.
        assertEquals(" 1.0 m = 6.2137E-4 mi", text(screen, R.id.resultF));

        shadowOf(screen).clickMenuItem(R.id.action_calculator);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityCalculator.class.getName(), sent.getComponent().getClassName());
        // The sent value is the number after "= ", without its unit.
        assertEquals("6.2137E-4", sent.getStringExtra(constants.RESULT_DATA));
    }

    @Test
    public void anEmptyValueIsRefusedAndANewTypeWantsBothUnitsAgain() {
        ActivityConverter screen = converter(5, "");
        unit(screen, R.id.typeA, 4);
        unit(screen, R.id.typeB, 0);
        // With an empty value, picking both units only shows a toast and leaves the result blank.
        assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.resultF));
        ((EditText) screen.findViewById(R.id.valueIn)).setText("-");
        unit(screen, R.id.typeB, 0);
        // A lone minus sign is not a number, so picking To again still gives no result.
        assertEquals("", text(screen, R.id.resultF));

        ((EditText) screen.findViewById(R.id.valueIn)).setText("1");
        unit(screen, R.id.typeA, 4);
        // To stayed picked, so picking From again converts at once: 1 kWh = 3600 kJ.
        assertEquals(" 1.0 kWh = 3600 kJ", text(screen, R.id.resultF));

        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(0);
        idle();
        unit(screen, R.id.typeA, 6);
        // After the type changes, one unit pick is not enough and the old result stays; the second
        // pick converts 1 stone = 14 lb.
        assertEquals(" 1.0 kWh = 3600 kJ", text(screen, R.id.resultF));
        unit(screen, R.id.typeB, 4);
        assertEquals(" 1.0 st = 14 lb", text(screen, R.id.resultF));
    }

    @Test
    public void currencyAsksTheRateServerAndVelocityStillConverts() throws Exception {
        // The server on port 80 is stopped in finally, with no delay, even when an assertion
        // fails.
        HttpServer server = RateServer.start(80);
        try {
            ActivityConverter screen = converter(8, "10");
            unit(screen, R.id.typeA, 1);
            unit(screen, R.id.typeB, 0);
            // A currency result is the bare number as String.valueOf prints the double, with no
            // unit text.
            assertEquals(String.valueOf(83.0), text(screen, R.id.resultF));
            click(screen, R.id.imageButton);
            assertEquals(String.valueOf(1 / 83.0), text(screen, R.id.resultF));

            screen = converter(7, "36");
            unit(screen, R.id.typeA, 0);
            unit(screen, R.id.typeB, 2);
            // 36 km/h = 36000 m / 3600 s = 10 m/s.
            assertEquals(" 36.0 kmph = 10 mps", text(screen, R.id.resultF));
        } finally {
            server.stop(0);
        }
    }
}
