/*
 * Wraps a Context and an optional Activity to give toasts, debug logging, intents, an app-invite
 * launch and screen switching, and fills shared static fields in constants. The constructor stores
 * the Activity's window in constants.window and sets the static log tag. aInitialize relies on
 * that window: it measures it to derive button sizes, then loads preference handles and colours
 * into constants. The invite and screen-switch methods need an Activity and do nothing without
 * one.
 */
package com.talvevo.pranav.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.talvevo.pranav.numbers2.R;

public class allUtil{
    private static String tag;
    public static final int REQUEST_INVITE = 12;
    private Context context;
    private ApplicationInfo app;
    @Nullable
    private Activity activity;

    /**
     * c must be non-null even when an Activity is given, because the application info is always
     * read from c. tag is static, so the most recent construction sets the tag for every dLog
     * call.
     */
    public allUtil(Context c, @Nullable String logTag, @Nullable Activity a) {
        if (a != null) {
            activity = a;
            constants.window = activity.getWindow();
            context = activity.getApplicationContext();
        } else
            context = c;
        app = c.getApplicationInfo();
        if (logTag != null) {
            tag = logTag;
        } else {
            tag = constants.P;
        }
    }

    /**
     * NaN and both infinities fail this comparison, so isFinite(1.0 / 0) is false, while
     * isFinite(-5.0) is true.
     */
    public static boolean isFinite(double d) {
        return Math.abs(d) <= Double.MAX_VALUE;
    }

    @SuppressLint("CommitPrefEdits")
    private void initialize() {
        constants.SP = PreferenceManager.getDefaultSharedPreferences(context);
        constants.Ed = constants.SP.edit();
        // Both pairs reach the same default preference file, and EdC is a second editor taken from
        // SP.
        constants.SPC = PreferenceManager.getDefaultSharedPreferences(context);
        constants.EdC = constants.SP.edit();
        constants.primaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        constants.primaryColor = ContextCompat.getColor(context, R.color.med);
        constants.hintColor = ContextCompat.getColor(context, R.color.res);
    }

    public static void dLog(String msg) {
        Log.d(tag, msg);
    }

    public void toastL(String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void toastS(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public Intent cIntent(Class<?> cls) {
        return new Intent(context, cls);
    }

    public void shareApplication() {
        if (activity != null) {
            Intent intent = new AppInviteInvitation.IntentBuilder(activity.getString(R.string.invitation_title))
                    .setMessage(activity.getString(R.string.invitation_message))
                    .setDeepLink(Uri.parse(activity.getString(R.string.invitation_deep_link)))
                    .setCustomImage(Uri.parse("android.resource://" + app.packageName + "/mipmap/calculator"))
                    .setCallToActionText(activity.getString(R.string.invitation_cta))
                    .build();
            // The invite result returns to the activity's onActivityResult under request code
            // REQUEST_INVITE, 12.
            activity.startActivityForResult(intent, REQUEST_INVITE);
        }

    }

    /**
     * Needs constants.window, which only a constructor call with an Activity sets. The 56 dp term
     * uses integer division: at 1080 px wide and 480 dpi, 56 * 480 / 160 = 168, so
     * DEFAULT_DIMENSION is 912. btHeight is then 912 / 4.5, cast to 202, and btHeight1 is (912 -
     * 152) / 3, cast to 253.
     */
    private void dGeometry() {
        final Rect r = new Rect();
        constants.window.getDecorView().getWindowVisibleDisplayFrame(r);
        // The top of the visible frame is taken as the status bar height and subtracted from the
        // display height.
        int statusBarHeight = r.top;
        constants.DISPLAY_METRICS = new DisplayMetrics();
        constants.window.getWindowManager().getDefaultDisplay().getMetrics(constants.DISPLAY_METRICS);
        constants.HEIGHT_PIXELS = constants.DISPLAY_METRICS.heightPixels - statusBarHeight;
        constants.WIDTH_PIXELS = constants.DISPLAY_METRICS.widthPixels;
        constants.DEFAULT_DIMENSION = constants.WIDTH_PIXELS - ((56 * constants.DISPLAY_METRICS.densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
        constants.btHeight = (int) (constants.DEFAULT_DIMENSION / 4.5);
        constants.btHeight1 = (int) ((constants.DEFAULT_DIMENSION - (constants.DEFAULT_DIMENSION / 6)) / 3);
        constants.btHeight2 = (int) (constants.DEFAULT_DIMENSION / 4.5);
        constants.DPI = constants.DISPLAY_METRICS.density;
    }

    public void aInitialize() {
        dGeometry();
        initialize();
    }

    /**
     * Does nothing without an Activity. The transition call comes right after startActivity and
     * finish, so the fade pair replaces the default animation for this switch.
     */
    public void start_finish(Class<?> cls) {
        if (activity != null) {
            activity.startActivity(cIntent(cls));
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


}
