/*
 * Launches whatever activity the package manager names as this package's launch target and lets
 * the main looper run for a second of simulated time, so posted work settles. It then draws the
 * decor view into a bitmap and writes it out as a PNG.
 */
package com.ar.ixtelor.ki.note;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: starts the app as its launcher would and writes the home screen to
 * target/home.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ar.ixtelor.ki.note");
        // setup takes the activity through create, start and resume, so the window is laid out
        // before it is drawn.
        View window = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), launch).setup().get().getWindow().getDecorView();
        // Advances the simulated clock by one second and runs the delayed tasks that fall due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // createBitmap rejects a size of zero, so this relies on the decor view having been laid
        // out.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // FileOutputStream does not create folders, so target/ must exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
