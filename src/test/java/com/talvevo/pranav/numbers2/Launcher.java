/*
 * Resolves the launcher intent for the app's own package and builds the activity behind the entry
 * with that intent. After idling, it draws the decor view into an ARGB bitmap and writes it out as
 * a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does what a phone's launcher does: starts the app's enabled MAIN/LAUNCHER entry and saves a
 * picture of its window to target/launch.png. An example, run by itself (see README), not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo entry = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        // An activity-alias names its real class in targetActivity; for a plain activity that
        // field is null and its own name is the class.
        String target = entry.targetActivity != null ? entry.targetActivity : entry.name;
        Activity activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class),
                main.setClassName(entry.packageName, entry.name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream does not create the directory, so target must exist; try-with-resources
        // closes the stream even if compress throws.
        try (OutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + target + ": target/launch.png");
    }
}
