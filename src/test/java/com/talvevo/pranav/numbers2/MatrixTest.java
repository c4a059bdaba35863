/*
 * Tests ActivityMatrix, opened from the home list's fourth row. A 3x3 linear system is typed into
 * fields or loaded through the insert dialog, then solved by the method selected in matSpiner,
 * which fills alsoResultMList. Validation messages appear as snackbars inside sMatSolve. The solve
 * runs as an AsyncTask, so the @Before executor runs its work on the calling thread, while the
 * result is still handed back through the main looper that solve() idles.
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.R.id;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatrixTest extends AppTest {

    @Before
    public void solveInTheForeground() {
        // Each task runs inline, so the background work is done when jMatSolve returns, while
        // onPostExecute still waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    private static ActivityMatrix sample() {
        ActivityMatrix screen = (ActivityMatrix) openFromHome(3);
        // insertAll is the insert button's handler, called here without a view; the dialog's
        // neutral button loads the sample system.
        screen.insertAll(null);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        return screen;
    }

    private static void insert(ActivityMatrix screen, String values) {
        screen.insertAll(null);
        AlertDialog insert = (AlertDialog) dialog();
        ((EditText) ((ViewGroup) insert.findViewById(R.id.custom)).getChildAt(0)).setText(values);
        insert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> solve(ActivityMatrix screen, int method) {
        ((Spinner) screen.findViewById(R.id.matSpiner)).setSelection(method);
        ListView list = screen.findViewById(R.id.alsoResultMList);
        // jMatSolve is the solve handler, called without a view.
        screen.jMatSolve(null);
        // The iterations are worked out, their result not yet handed back: the list on the screen
        // must not have changed behind the ListView's back.
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == list.getCount());
        idle();
        ListAdapter answer = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; answer != null && i < answer.getCount(); i++) {
            lines.add(String.valueOf(answer.getItem(i)));
        }
        return lines;
    }

    private static int iterations(List<String> lines) {
        assertTrue(lines.containsAll(Arrays.asList("x = 2.0", "y = 4.0", "z = 3.0")));
        // The first line holds the iteration count after its label.
        return Integer.parseInt(lines.get(0).replace("No of Iterations used: ", ""));
    }

    @Test
    public void everyMethodSolvesTheSampleAndGaussSeidelNeedsFewerPasses() {
        ActivityMatrix screen = sample();
        assertEquals("-8", ((EditText) screen.findViewById(R.id.y2)).getText().toString());
        assertEquals(Arrays.asList("Determinant = -154.0", "x = 2.0", "y = 4.0", "z = 3.0"), solve(screen, 0));
        int gaussSeidel = iterations(solve(screen, 1));
        int jacobi = iterations(solve(screen, 2));
        // Gauss-Seidel uses each new value within the same pass, so it needs fewer passes than
        // Jacobi; on failure the message shows both counts.
        assertTrue(gaussSeidel + " < " + jacobi, gaussSeidel < jacobi);

        insert(screen, "0 1 1 7 4 -8 1 -21 -2 1 5 15 ");
        // For rows (0,1,1),(4,-8,1),(-2,1,5) the determinant is 0*(-41) - 1*22 + 1*(-12) = -34,
        // and x=2, y=4, z=3 give 7, -21 and 15, even with a zero in the first pivot place.
        assertEquals(Arrays.asList("Determinant = -34.0", "x = 2.0", "y = 4.0", "z = 3.0"), solve(screen, 0));
    }

    private static List<String> messages(ActivityMatrix screen) {
        ViewGroup frame = screen.findViewById(R.id.sMatSolve);
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // snackbar_text comes from the design library's R, imported as id, because the
            // Snackbar's layout is not among the app's own ids.
            TextView message = frame.getChildAt(i).findViewById(id.snackbar_text);
            if (message != null) {
                messages.add(message.getText().toString());
            }
        }
        return messages;
    }

    @Test
    public void anEmptyFieldOnlyAsksForAllValues() {
        ActivityMatrix screen = (ActivityMatrix) openFromHome(3);
        // The eleven fields set here leave a3 empty, so solving yields no lines and a single
        // message.
        for (int field : new int[]{R.id.x1, R.id.y1, R.id.z1, R.id.a1, R.id.x2, R.id.y2, R.id.z2, R.id.a2, R.id.x3, R.id.y3, R.id.z3}) {
            ((EditText) screen.findViewById(field)).setText("1");
        }
        assertTrue(solve(screen, 0).isEmpty());
        assertEquals(Arrays.asList("Enter all values"), messages(screen));
    }

    @Test
    public void aLoneMinusOrTwoSpacesInARowAreNoValidFormat() {
        ActivityMatrix screen = sample();
        ((EditText) screen.findViewById(R.id.a3)).setText("-");
        assertTrue(solve(screen, 0).isEmpty());
        assertEquals(Arrays.asList("Not A valid format"), messages(screen));

        screen = (ActivityMatrix) openFromHome(3);
        // Two spaces in a row leave an empty value between 4 and -1, so the whole insert is
        // refused and no field is filled.
        insert(screen, "4  -1 1 7 4 -8 1 -21 -2 1 5 15 ");
        assertEquals("", ((EditText) screen.findViewById(R.id.x1)).getText().toString());
        assertEquals(Arrays.asList("Not A valid format"), messages(screen));
    }

    @Test
    public void refreshReopensMatricesAndASentInviteIsNoFailure() {
        ActivityMatrix screen = (ActivityMatrix) openFromHome(3);
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        // Refresh finishes this screen and starts a new ActivityMatrix.
        assertTrue(screen.isFinishing());
        assertEquals(ActivityMatrix.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        HomeTest.drawer(screen, R.id.sha);
        Intent invite = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Here too, an OK result from the invite shows no toast.
        shadowOf(screen).receiveResult(invite, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
    }
}
