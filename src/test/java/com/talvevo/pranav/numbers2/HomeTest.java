/*
 * Checks ActivityMain. The launcher entry resolves to it, the five-row home list (with an ad in
 * its third row) opens each screen, and the floating button opens settings. The drawer items open
 * matrices, start an invite and send feedback by email. Preferences written through constants.Ed
 * are read by the next activity that is built, which the theme test uses: it draws the window
 * before and after setting the theme flag and compares brightness.
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvevo.pranav.util.constants;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * The action runs at once, but the screen switch waits SWITCH_TIME, so the looper is idled for
     * that long; MatrixTest uses this helper too.
     */
    static void drawer(Activity screen, int item) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(constants.SWITCH_TIME));
    }

    @Test
    public void theLauncherEntryShowsTheListWhoseRowsOpenTheirScreens() {
        assertEquals(ActivityMain.class.getName(), launcherEntry());

        ActivityMain home = home();
        RecyclerView list = home.findViewById(R.id.calListMenu);
        String[] titles = {"Days span", "Converter", "", "Matrices", "Calculator"};
        Class<?>[] screens = {ActivityDateSpan.class, ActivityConverter.class, null, ActivityMatrix.class, ActivityCalculator.class};
        // getChildCount counts rows that have been laid out, so all five must fit on the screen.
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (screens[i] == null) {
                // The third row holds an ad, not a title, and opens nothing.
                assertVisible(row.findViewById(R.id.adView));
                continue;
            }
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.calListTitle)).getText().toString());
            row.performClick();
            // Each check takes its intent off the queue, so a later row cannot match an intent
            // started by an earlier one.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.fab).performClick();
        assertEquals(ActivitySettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawer(home, R.id.mat);
        assertEquals(ActivityMatrix.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareStartsAnInviteAndOnlyAFailedOneIsReported() {
        ActivityMain home = home();
        drawer(home, R.id.sha);
        // The invite is started for a result; OK stays silent, and only a non-OK result shows the
        // failure toast.
        Intent invite = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("Invite friends to Numbers", invite.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(home).receiveResult(invite, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
        shadowOf(home).receiveResult(invite, Activity.RESULT_CANCELED, null);
        assertEquals("Invite sent failed or canceled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensAnEmailChooserWithTheUserName() {
        ActivityMain home = home();
        // The name is stored before the drawer item is used, so the subject built from it carries
        // the name.
        constants.Ed.putString(constants.U_NAME, "Asha").apply();
        drawer(home, R.id.fee);
        // Feedback first opens a screen of its own, which then starts a chooser that wraps the
        // mail intent.
        Activity sendMail = next(home);
        Intent chooser = shadowOf(sendMail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Numbers feedback from 'Asha'", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("feedback@numbers.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The brightness of the home window's pixel beside the first row's title, and of its text colour. */
    private static float[] firstRowBackgroundAndText() {
        ActivityMain home = home();
        View window = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        TextView title = ((RecyclerView) home.findViewById(R.id.calListMenu)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.calListTitle);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // The pixel is four in from the right edge on the title's middle row, away from the text,
        // so it shows the row's background.
        int background = picture.getPixel(window.getWidth() - 4, at[1] + title.getHeight() / 2);
        // Color.luminance runs from 0 for black to 1 for white.
        return new float[] {Color.luminance(background), Color.luminance(title.getCurrentTextColor())};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDarkThemeShowsTheListAsLightTextOnADarkBackground() {
        float[] light = firstRowBackgroundAndText();
        // The default theme shows dark text on a light background; once U_THEME is true, a newly
        // built home must show the reverse.
        assertTrue(light[0] > 0.8f && light[1] < 0.2f);
        constants.Ed.putBoolean(constants.U_THEME, true).apply();
        float[] dark = firstRowBackgroundAndText();
        assertTrue(dark[0] < 0.2f && dark[1] > 0.8f);
    }
}
