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

    private final NotePreviewActivity picker = Robolectric.buildActivity(NotePreviewActivity.class).setup().get();
    private final RecyclerView grid = picker.findViewById(R.id.recycler_view);

    /** A file holding a solid red PNG of the given size, as the system picker would hand it back. */
    static Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the card's image at that position and returns the picker's chosen image, as a user would. */
    static Intent pick(NotePreviewActivity picker, int position, Uri image) {
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.country_photo).performClick();
        Intent request = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void showsTheTemplatesInThreeColumnsWithPreviewNameAndStars() throws Exception {
        assertEquals(38, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerViewHolders card = (RecyclerViewHolders) grid.findViewHolderForAdapterPosition(4);
        assertEquals("Dollar 50", card.txtThemeName.getText().toString());
        for (int i = 0; i < 200 && card.notePhoto.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("Picasso shows the preview", card.notePhoto.getDrawable());
        double stars = 0;
        for (ImageView star : new ImageView[]{card.ic_star1, card.ic_star2, card.ic_star3, card.ic_star4, card.ic_star5}) {
            stars += starValue(star);
        }
        assertTrue(stars >= 3 && stars <= 5);
    }

    private double starValue(ImageView star) {
        Drawable.ConstantState state = star.getDrawable().getConstantState();
        if (state.equals(picker.getDrawable(R.drawable.ic_star_black_24dp).getConstantState())) {
            return 1;
        }
        return state.equals(picker.getDrawable(R.drawable.ic_star_half_black_24dp).getConstantState()) ? 0.5 : 0;
    }

    @Test
    public void starRatingBandsGiveHalfStarSteps() throws Exception {
        Method setStarRating = RecyclerViewAdapter.class.getDeclaredMethod("setStarRating", RecyclerViewHolders.class, int.class);
        setStarRating.setAccessible(true);
        RecyclerViewHolders card = (RecyclerViewHolders) grid.findViewHolderForAdapterPosition(0);
        int[] ratings = {50, 60, 61, 70, 71, 80, 81, 90, 91, 100};
        double[] stars = {3, 3, 3.5, 3.5, 4, 4, 4.5, 4.5, 5, 5};
        for (int i = 0; i < ratings.length; i++) {
            setStarRating.invoke(grid.getAdapter(), card, ratings[i]);
            double shown = 0;
            for (ImageView star : new ImageView[]{card.ic_star1, card.ic_star2, card.ic_star3, card.ic_star4, card.ic_star5}) {
                shown += starValue(star);
            }
            assertEquals("rating " + ratings[i], stars[i], shown, 0);
        }
    }

    @Test
    public void aPickedPhotoOpensTheMaskingScreenForTheTappedTemplate() throws Exception {
        Intent next = pick(picker, 5, photo(100, 80));
        assertEquals(MaskingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, NotePreviewActivity.position);
        assertEquals(100, CommonUtilities.bitmap.getWidth());
        assertTrue(CommonUtilities.OriginalBitmap == CommonUtilities.bitmap);
    }

    @Test
    public void aPickedFileThatIsNoImageOpensNothing() throws Exception {
        File notAnImage = File.createTempFile("text", ".png");
        assertNull(pick(picker, 0, Uri.fromFile(notAnImage)));
    }

    @Test
    public void largePhotosAreFittedToTheDisplay() throws Exception {
        int w = picker.getWindowManager().getDefaultDisplay().getWidth();
        int h = picker.getWindowManager().getDefaultDisplay().getHeight();
        // portrait: capped by height, then by width
        pick(picker, 0, photo(2 * w, 3 * h));
        Bitmap fitted = CommonUtilities.bitmap;
        int heightCapped = 2 * w * h / (3 * h);
        assertEquals(Math.min(w, heightCapped), fitted.getWidth());
        assertEquals(heightCapped > w ? h * w / heightCapped : h, fitted.getHeight());
        // landscape: capped by width
        pick(picker, 0, photo(4 * w, 2 * w));
        assertEquals(w, CommonUtilities.bitmap.getWidth());
        assertEquals(w / 2, CommonUtilities.bitmap.getHeight());
    }
}
