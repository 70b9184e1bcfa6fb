/*
 * Tests the template picker grid and the image-pick flow that fills CommonUtilities.bitmap. It
 * also provides png, photo and pick for the other activity tests to reuse.
 */
package com.ar.ixtelor.ki.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.ar.ixtelor.ki.note.adapter.RecyclerViewAdapter;
import com.ar.ixtelor.ki.note.adapter.RecyclerViewHolders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class NotePreviewActivityTest {

    /**
     * Each test gets a fresh, laid-out picker.
     */
    private final NotePreviewActivity picker = Robolectric.buildActivity(NotePreviewActivity.class).setup().get();
    private final RecyclerView grid = picker.findViewById(R.id.recycler_view);

    /** A new file in the folder (null: the temporary one) holding a solid red PNG of the given size. */
    static File png(File folder, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour makes every photo pixel exactly Color.RED, so the other tests can compare
        // single pixels.
        bitmap.eraseColor(Color.RED);
        // A null folder means the default temporary directory; the names are unique.
        File file = File.createTempFile("photo", ".png", folder);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A photo as the system picker would hand it back. */
    static Uri photo(int width, int height) throws Exception {
        return Uri.fromFile(png(null, width, height));
    }

    /** Taps the card's image at that position and returns the picker's chosen image, as a user would. */
    static Intent pick(NotePreviewActivity picker, int position, Uri image) {
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for cards that are not laid out, so callers
        // use on-screen positions such as 0, 4 and 5.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.country_photo).performClick();
        Intent request = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // Gives null when the picker starts nothing after the result, as for a file that is not an
        // image.
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void showsTheTemplatesInThreeColumnsWithPreviewNameAndStars() throws Exception {
        assertEquals(38, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerViewHolders card = (RecyclerViewHolders) grid.findViewHolderForAdapterPosition(4);
        assertEquals("Dollar 50", card.txtThemeName.getText().toString());
        // Picasso loads off the main thread, so this polls for up to 200 × 10 ms and idles the
        // main looper to deliver the loaded image.
        for (int i = 0; i < 200 && card.notePhoto.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("Picasso shows the preview", card.notePhoto.getDrawable());
        assertTrue(stars(card) >= 3 && stars(card) <= 5);
    }

    /** The stars a card shows: a full one counts 1, a half one 0.5, an empty one 0. */
    private double stars(RecyclerViewHolders card) {
        double stars = 0;
        for (ImageView star : new ImageView[]{card.ic_star1, card.ic_star2, card.ic_star3, card.ic_star4, card.ic_star5}) {
            Drawable.ConstantState state = star.getDrawable().getConstantState();
            // Constant states are compared because getDrawable returns a new Drawable each time,
            // so the drawables themselves never compare equal.
            if (state.equals(picker.getDrawable(R.drawable.ic_star_black_24dp).getConstantState())) {
                stars += 1;
            } else if (state.equals(picker.getDrawable(R.drawable.ic_star_half_black_24dp).getConstantState())) {
                stars += 0.5;
            }
        }
        return stars;
    }

    @Test
    public void starRatingBandsGiveHalfStarSteps() throws Exception {
        // setAccessible lets the test call the method even without public access.
        Method setStarRating = RecyclerViewAdapter.class.getDeclaredMethod("setStarRating", RecyclerViewHolders.class, int.class);
        setStarRating.setAccessible(true);
        RecyclerViewHolders card = (RecyclerViewHolders) grid.findViewHolderForAdapterPosition(0);
        // The pairs test both edges of each band: up to 60 gives 3, 61–70 gives 3.5, 71–80 gives
        // 4, 81–90 gives 4.5 and 91–100 gives 5.
        int[] ratings = {50, 60, 61, 70, 71, 80, 81, 90, 91, 100};
        double[] stars = {3, 3, 3.5, 3.5, 4, 4, 4.5, 4.5, 5, 5};
        for (int i = 0; i < ratings.length; i++) {
            setStarRating.invoke(grid.getAdapter(), card, ratings[i]);
            // A delta of 0 works because halves are exact in binary.
            assertEquals("rating " + ratings[i], stars[i], stars(card), 0);
        }
    }

    @Test
    public void aPickedFileThatIsNoImageOpensNothing() throws Exception {
        // An empty file with a .png name does not decode, so no masking screen opens.
        File notAnImage = File.createTempFile("text", ".png");
        assertNull(pick(picker, 0, Uri.fromFile(notAnImage)));
    }

    @Test
    public void largePhotosAreFittedToTheDisplay() throws Exception {
        // The fitting below is worked out for a 320x470 display.
        assertEquals(320, picker.getWindowManager().getDefaultDisplay().getWidth());
        assertEquals(470, picker.getWindowManager().getDefaultDisplay().getHeight());
        // portrait: capped by height (468x470), then by width
        pick(picker, 0, photo(640, 642));
        assertEquals(320, CommonUtilities.bitmap.getWidth());
        assertEquals(321, CommonUtilities.bitmap.getHeight());
        // landscape: capped by width
        pick(picker, 0, photo(1000, 500));
        assertEquals(320, CommonUtilities.bitmap.getWidth());
        assertEquals(160, CommonUtilities.bitmap.getHeight());
    }
}
