/*
 * Plain JUnit checks, run without Robolectric, of the length rule and of the colour list being one
 * shared instance.
 */
package com.ar.ixtelor.ki.note.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;

public class UtilsTest {

    @Test
    public void calculateLengthCountsAsciiAsHalfOthersAsOneRounded() {
        assertEquals(0, CommonUtilities.calculateLength(""));
        // "abc" counts 3 × 0.5 = 1.5, and the expected 2 shows that halves round up, while "ab" is
        // exactly 1.
        assertEquals(2, CommonUtilities.calculateLength("abc"));
        assertEquals(1, CommonUtilities.calculateLength("ab"));
        // One ASCII character plus two others gives 0.5 + 1 + 1 = 2.5, which rounds up to 3.
        assertEquals(3, CommonUtilities.calculateLength("a\u4e2d\u6587"));
    }

    @Test
    public void getColourArrayGivesTheTenColoursInTheSameListOnEveryCall() {
        ArrayList<Integer> first = ColourUtil.getColourArray();
        ArrayList<Integer> second = ColourUtil.getColourArray();
        // The same object on every call means callers share and can change one list.
        assertSame(first, second);
        assertEquals(10, second.size());
        assertEquals((Integer) android.R.color.holo_blue_bright, second.get(0));
        assertEquals((Integer) android.R.color.holo_red_light, second.get(9));
    }
}
