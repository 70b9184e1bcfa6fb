/*
 * Lists every file in the save folder and adds one ImageView per file to the ll_images column,
 * decoding each file at full size during onCreate.
 */
package com.ar.ixtelor.ki.note.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;

import java.io.File;

/**
 * Shows the note pictures that the masking screen saved.
 */
public class GalleryView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        LinearLayout images = (LinearLayout) findViewById(R.id.ll_images);
        File[] files = CommonUtilities.getSaveFolder().listFiles();
        // listFiles gives null when the folder does not exist yet, for instance before the first
        // save, so the screen stays empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            ImageView image = new ImageView(this);
            // Keeps each picture's aspect ratio inside the column's width.
            image.setAdjustViewBounds(true);
            // A file that does not decode gives a null bitmap, which leaves an empty ImageView in
            // the column.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            images.addView(image);
        }
    }
}
