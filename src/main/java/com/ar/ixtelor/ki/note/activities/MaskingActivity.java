/*
 * Builds the finished note once in onCreate from shared static state (the photo in
 * CommonUtilities.bitmap and the template index in NotePreviewActivity.position), keeps it in note
 * and shows it. Each save click writes that same bitmap to a new, uniquely named PNG, so earlier
 * saves are never overwritten.
 */
package com.ar.ixtelor.ki.note.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.ar.ixtelor.ki.note.beans.Data_Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts CommonUtilities.bitmap into the template at NotePreviewActivity.position: the photo is
 * clipped by the template's mask and its frame is drawn over it. Save writes the picture into
 * CommonUtilities.getSaveFolder() and opens FinalImagePreview with its path.
 */
public class MaskingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate and read by every onClick.
     */
    Bitmap note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masking);
        // The camera path can come here before the template picker has filled the list.
        if (CommonUtilities.data_models.isEmpty()) {
            CommonUtilities.fillData();
        }
        // position must be a valid index into data_models, or get throws.
        note = mask(CommonUtilities.bitmap, CommonUtilities.data_models.get(NotePreviewActivity.position));
        ((ImageView) findViewById(R.id.img_note)).setImageBitmap(note);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    /**
     * The photo, scaled to cover the frame and centred, kept only where the mask is opaque, with
     * the frame on top; the result has the frame's size.
     */
    private Bitmap mask(Bitmap photo, Data_Model model) {
        Bitmap frame = BitmapFactory.decodeResource(getResources(), model.getFrame());
        Bitmap mask = BitmapFactory.decodeResource(getResources(), model.getMask());
        int w = frame.getWidth(), h = frame.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Taking the larger ratio makes the photo cover the whole frame. For a 300x400 frame and a
        // 600x900 photo the scale is max(0.5, 0.444) = 0.5, so the photo becomes 300x450 and is
        // shifted by (0, -25), losing 25 px at the top and at the bottom.
        float scale = Math.max(w / (float) photo.getWidth(), h / (float) photo.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - photo.getWidth() * scale) / 2, (h - photo.getHeight() * scale) / 2);
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        Paint clip = new Paint();
        // DST_IN keeps what is already drawn only as far as the mask's alpha allows, so the photo
        // is erased wherever the mask is transparent.
        clip.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The mask is drawn unscaled at the origin, so it lines up with the frame when both have
        // the same size.
        canvas.drawBitmap(mask, 0, 0, clip);
        // The frame is drawn last with plain source-over, so it covers the photo's edges.
        canvas.drawBitmap(frame, 0, 0, null);
        return result;
    }

    @Override
    public void onClick(View v) {
        try {
            File folder = CommonUtilities.getSaveFolder();
            // Creates the folder on the first save; its result is not checked, so a failure shows
            // up as an IOException from createTempFile.
            folder.mkdirs();
            // createTempFile picks a name no file in the folder has yet, so each click adds a new
            // picture.
            File file = File.createTempFile("note_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                note.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent intent = new Intent(this, FinalImagePreview.class);
            // Carries the absolute file path; FinalImagePreview reads it under this exact key.
            intent.putExtra("FinalURI", file.getAbsolutePath());
            startActivity(intent);
        } catch (IOException e) {
            // On failure nothing is started and the user stays on this screen.
            Log.e(CommonUtilities.TAG, "Saving the note failed", e);
        }
    }
}
