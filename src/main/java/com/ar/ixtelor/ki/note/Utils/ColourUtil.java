package com.ar.ixtelor.ki.note.Utils;

import java.util.ArrayList;

public class ColourUtil {
    /**
     * One list shared by every caller for the life of the process.
     */
    static ArrayList<Integer> colourArray = new ArrayList<Integer>();

    /**
     * Each call refills the shared list with the ten holo colour resource ids and returns the list
     * itself, not a copy.
     */
    public static ArrayList<Integer> getColourArray()  {
        colourArray.clear();
        colourArray.add(android.R.color.holo_blue_bright);
        colourArray.add(android.R.color.holo_blue_dark);
        colourArray.add(android.R.color.holo_blue_light);
        colourArray.add(android.R.color.holo_green_dark);
        colourArray.add(android.R.color.holo_green_light);
        colourArray.add(android.R.color.holo_orange_dark);
        colourArray.add(android.R.color.holo_orange_light);
        colourArray.add(android.R.color.holo_purple);
        colourArray.add(android.R.color.holo_red_dark);
        colourArray.add(android.R.color.holo_red_light);
        return colourArray;
    }

}
