/*
 * Drives FinalImagePreview with a real PNG in the save folder. It checks the timed reveal of the
 * share row, the share, gallery, home and back actions, and the case with no image; GalleryView is
 * checked through the gallery button.
 */
package com.ar.ixtelor.ki.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FinalImagePreviewTest {

    /** A note picture in the save folder, as the masking screen leaves it. */
    private static File saved() throws Exception {
        File folder = CommonUtilities.getSaveFolder();
        folder.mkdirs();
        // Writes a 60x40 red PNG with a unique name, so each call adds one more file to the
        // folder.
        return NotePreviewActivityTest.png(folder, 60, 40);
    }

    private static FinalImagePreview open(File image) {
        return Robolectric.buildActivity(FinalImagePreview.class,
                new Intent().putExtra("FinalURI", image.getPath())).setup().get();
    }

    private static String next(android.app.Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call sees only activities
        // started since the last one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheImageAndTheShareRowOnlyOnceProgressIsFull() throws Exception {
        FinalImagePreview result = open(saved());
        assertNotNull(result.squareProgressBar.getDrawable());
        // With an image present, nothing is started on open; compare the last test.
        assertNull(shadowOf(result).getNextStartedActivity());
        View row = result.findViewById(R.id.LL_Share_Gallery);
        // After 4 seconds of simulated time the row is still hidden and by 6 it is shown, so the
        // reveal falls between them.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, row.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    @Test
    public void shareSendsTheFileWithTheText() throws Exception {
        File image = saved();
        FinalImagePreview result = open(image);
        result.findViewById(R.id.LL_Share).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the saved file's own file Uri.
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text has to end with this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ar.ixtelor.ki.note"));
    }

    @Test
    public void galleryShowsEachSavedImage() throws Exception {
        LinearLayout images = Robolectric.buildActivity(GalleryView.class).setup().get().findViewById(R.id.ll_images);
        // The test expects the save folder to be empty at its start.
        assertEquals(0, images.getChildCount());
        FinalImagePreview result = open(saved());
        // A second file, so the gallery must list two pictures.
        saved();
        result.findViewById(R.id.LL_Gallery).performClick();
        assertEquals(GalleryView.class.getName(), next(result));
        images = Robolectric.buildActivity(GalleryView.class).setup().get().findViewById(R.id.ll_images);
        assertEquals(2, images.getChildCount());
    }

    @Test
    public void homeAndBackOpenTheHomeScreen() throws Exception {
        FinalImagePreview result = open(saved());
        result.findViewById(R.id.LL_Home).performClick();
        assertEquals(MainActivity.class.getName(), next(result));
        // A new screen is opened, because the first one has already started the home screen.
        result = open(saved());
        result.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(result));
    }

    @Test
    public void withoutAnImageItOpensEmptyAndSendsTheUserHome() {
        // No FinalURI extra: the bar gets no image and the user is sent home at once.
        FinalImagePreview result = Robolectric.buildActivity(FinalImagePreview.class).setup().get();
        assertNull(result.squareProgressBar.getDrawable());
        assertEquals(MainActivity.class.getName(), next(result));
    }
}
