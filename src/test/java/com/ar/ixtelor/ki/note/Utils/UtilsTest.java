package com.ar.ixtelor.ki.note.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;

public class UtilsTest {

    @Test
    public void calculateLengthCountsAsciiAsHalfOthersAsOneRounded() {
        assertEquals(0, CommonUtilities.calculateLength(""));
        assertEquals(2, CommonUtilities.calculateLength("abc"));
        assertEquals(1, CommonUtilities.calculateLength("ab"));
        assertEquals(3, CommonUtilities.calculateLength("a\u4e2d\u6587"));
    }

    @Test
    public void getColourArrayAddsTheTenColoursToTheSameListOnEveryCall() {
        ArrayList<Integer> first = ColourUtil.getColourArray();
        int size = first.size();
        ArrayList<Integer> second = ColourUtil.getColourArray();
        assertSame(first, second);
        assertEquals(size + 10, second.size());
        assertEquals(second.subList(size - 10, size), second.subList(size, size + 10));
        assertEquals((Integer) android.R.color.holo_blue_bright, second.get(size));
    }
}
