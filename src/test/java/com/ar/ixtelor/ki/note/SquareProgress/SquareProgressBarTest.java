/*
 * Renders the bar off-screen at half progress and checks which sides carry the red stroke.
 */
package com.ar.ixtelor.ki.note.SquareProgress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareProgressBarTest {

    @Test
    public void halfProgressDrawsTheTopAndRightSidesClockwise() {
        SquareProgressBar bar = new SquareProgressBar(RuntimeEnvironment.getApplication());
        bar.setColor("#FF0000");
        bar.setWidth(8);
        bar.setProgress(50);
        // Gives the view its 100x100 size, which onDraw needs to build the outline; without it the
        // outline would have no area.
        bar.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        // Points 2 to 3 px inside the top and right edges fall within the stroke band. The bottom
        // and left must stay unpainted, because half the perimeter stops at the bottom-right
        // corner.
        assertEquals(Color.RED, shown.getPixel(50, 2));
        assertEquals(Color.RED, shown.getPixel(97, 50));
        assertNotEquals(Color.RED, shown.getPixel(50, 97));
        assertNotEquals(Color.RED, shown.getPixel(2, 50));
    }
}
