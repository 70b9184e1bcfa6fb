/*
 * Binds a list of Data_Model items to rows that show a name, a preview image loaded asynchronously
 * by Picasso, and a five-star rating. onCreateViewHolder inflates a row, and RecyclerViewHolders
 * caches its views. onBindViewHolder fills those views for a position and calls setStarRating to
 * choose the star icons. Tapping the image hands the row's position to NotePreviewActivity through
 * its static members.
 */
package com.ar.ixtelor.ki.note.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.ixtelor.ki.note.R;
import com.ar.ixtelor.ki.note.activities.NotePreviewActivity;
import com.ar.ixtelor.ki.note.beans.Data_Model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount reflects the caller's list.
     */
    ArrayList<Data_Model> dataModels;

    public RecyclerViewAdapter(Context context, ArrayList<Data_Model> _dataModels) {
        this.context = context;
        this.dataModels = _dataModels;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row root's layout_ attributes from XML are not
        // applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_card_view_list, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

        Random rand = new Random();
        // nextInt(51) yields 0 to 50, so rating runs from 50 to 100 inclusive. It is drawn again
        // on every bind, so a row can show different stars after scrolling away and back. For
        // example, 23 gives 73, which shows as four full stars.
        int rating = rand.nextInt(51) + 50;

        setStarRating(holder, rating);

        final TextView textView = holder.txtThemeName;
        final ImageView imageView = holder.notePhoto;
        imageView.setTag("" + position);
        Picasso.with(context).load(dataModels.get(position).getPreview()).into(imageView);
        textView.setText(dataModels.get(position).getName());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time. NotePreviewActivity
                // receives it only through its static field, which is set after its static onClick
                // call.
                NotePreviewActivity.onClick();
                NotePreviewActivity.position = position;
            }
        });
    }

    private void setStarRating(RecyclerViewHolders holder, int rating) {

        // Ratings fall into bands of ten: 50-60 shows three stars, 61-70 three and a half, 71-80
        // four, 81-90 four and a half, and 91-100 five. Each branch sets all five icons, so a
        // recycled row keeps none from its previous binding. A value outside 50-100 changes
        // nothing.
        if (rating >= 50 && rating <= 60) {
            holder.ic_star1.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star2.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star3.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star4.setImageResource(R.drawable.ic_star_border_black_24dp);
            holder.ic_star5.setImageResource(R.drawable.ic_star_border_black_24dp);
        } else if (rating >= 61 && rating <= 70) {
            holder.ic_star1.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star2.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star3.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star4.setImageResource(R.drawable.ic_star_half_black_24dp);
            holder.ic_star5.setImageResource(R.drawable.ic_star_border_black_24dp);
        } else if (rating >= 71 && rating <= 80) {
            holder.ic_star1.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star2.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star3.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star4.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star5.setImageResource(R.drawable.ic_star_border_black_24dp);
        } else if (rating >= 81 && rating <= 90) {
            holder.ic_star1.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star2.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star3.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star4.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star5.setImageResource(R.drawable.ic_star_half_black_24dp);
        } else if (rating >= 91 && rating <= 100) {
            holder.ic_star1.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star2.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star3.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star4.setImageResource(R.drawable.ic_star_black_24dp);
            holder.ic_star5.setImageResource(R.drawable.ic_star_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        return dataModels.size();
    }
}
