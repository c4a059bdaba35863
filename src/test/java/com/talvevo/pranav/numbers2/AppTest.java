/*
 * Shared helpers for the Robolectric app tests, which extend this class. They build activities,
 * click views, and then idle the paused main looper, because posted UI updates only land once it
 * runs. openFromHome and next move between screens as the system would: they take the last intent
 * the current activity started and build that activity from it.
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher entry does and moves through it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs every task queued on the main looper, so that posted view and listener work is done
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity behind the app's enabled MAIN/LAUNCHER entry. */
    static String launcherEntry() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // targetActivity is only set when the entry is an activity-alias; the first match of the
        // query is the one that is used.
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.targetActivity;
    }

    static ActivityMain home() {
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        return home;
    }

    /** Taps the home list's row, then starts the screen it asked for. */
    static Activity openFromHome(int position) {
        ActivityMain home = home();
        RecyclerView list = home.findViewById(R.id.calListMenu);
        // The view holder exists only after the layout pass that home() idled for; the click makes
        // ActivityMain record an intent without starting anything.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(home);
    }

    /** Starts the screen that the activity asked for last, as the system would. */
    static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // is seen once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the new activity through create, start, post-create, resume and visible,
            // carrying the intent, so it reads its extras as if it had been launched.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void assertVisible(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
