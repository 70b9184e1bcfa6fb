/*
 * Runs both ways into the masking screen end to end, a camera capture from the home screen and a
 * gallery pick from the template grid. It then saves and checks the PNG written: it has the
 * frame's width, red photo in the middle and frame pixels at the corner.
 */
package com.ar.ixtelor.ki.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class MaskingActivityTest {

    /** Saves on the masking screen and returns the saved picture, checked to be the result screen's FinalURI. */
    private static Bitmap save(Intent masking) {
        MaskingActivity screen = Robolectric.buildActivity(MaskingActivity.class, masking).setup().get();
        screen.findViewById(R.id.btn_save).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalImagePreview.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("FinalURI"));
        // The saved file must sit directly in the save folder.
        assertEquals(CommonUtilities.getSaveFolder(), saved.getParentFile());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    /** The photo (red) shows inside the template's window, the frame everywhere outside it. */
    private static void assertPhotoInsideFrame(Activity activity, int template, Bitmap note) {
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), template);
        assertEquals(frame.getWidth(), note.getWidth());
        // The centre has to fall inside the template's window, where the red photo shows through.
        assertEquals(Color.RED, note.getPixel(note.getWidth() / 2, note.getHeight() / 2));
        // The corner pixel matches the frame's own, so the frame is drawn over everything there
        // and the photo is masked off.
        assertEquals(frame.getPixel(1, 1), note.getPixel(1, 1));
        assertNotEquals(Color.RED, note.getPixel(1, 1));
    }

    @Test
    public void cameraPhotoGoesIntoTheFirstTemplate() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told to write into this MediaStore row; registering a stream for it makes
        // reading the row return the fake photo.
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes its photo into the MediaStore row
        File photo = new File(NotePreviewActivityTest.photo(600, 900).getPath());
        shadowOf(home.getContentResolver()).registerInputStream(row, new FileInputStream(photo));
        // A stale position and an empty template list check that the camera path refills the list
        // and still uses the first template (fr1), not index 7.
        NotePreviewActivity.position = 7;
        CommonUtilities.data_models.clear();
        // No data intent, because the camera writes its photo into the row rather than returning
        // it.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent masking = shadowOf(home).getNextStartedActivity();
        assertEquals(MaskingActivity.class.getName(), masking.getComponent().getClassName());
        assertPhotoInsideFrame(home, R.drawable.fr1, save(masking));
    }

    @Test
    public void pickedPhotoGoesIntoTheTappedTemplateAndEachSaveIsANewFile() throws Exception {
        NotePreviewActivity picker = Robolectric.buildActivity(NotePreviewActivity.class).setup().get();
        // Position 5 is the sixth template, hence fr6.
        Intent masking = NotePreviewActivityTest.pick(picker, 5, NotePreviewActivityTest.photo(300, 200));
        assertPhotoInsideFrame(picker, R.drawable.fr6, save(masking));
        // Saving again from the same intent adds a second file; the test expects the folder to
        // hold nothing else.
        save(masking);
        assertEquals(2, CommonUtilities.getSaveFolder().list().length);
    }
}
