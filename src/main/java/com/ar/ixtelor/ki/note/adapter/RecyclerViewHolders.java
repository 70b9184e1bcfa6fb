/*
 * Holds one inflated row's image, name text and five star icons. They are found once when the
 * holder is created, so RecyclerViewAdapter can set them on each bind without searching the layout
 * again.
 */
package com.ar.ixtelor.ki.note.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.ixtelor.ki.note.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {

    public ImageView notePhoto;
    public TextView txtThemeName;
    public ImageView ic_star1, ic_star2, ic_star3, ic_star4, ic_star5;

    public RecyclerViewHolders(View itemView) {
        super(itemView);

        // Each lookup returns null if the row layout lacks that id, which fails only later, when
        // the adapter sets that view.
        notePhoto = (ImageView)itemView.findViewById(R.id.country_photo);
        txtThemeName = (TextView)itemView.findViewById(R.id.txtThemeName);
        ic_star1 = (ImageView)itemView.findViewById(R.id.ic_star1);
        ic_star2 = (ImageView)itemView.findViewById(R.id.ic_star2);
        ic_star3 = (ImageView)itemView.findViewById(R.id.ic_star3);
        ic_star4 = (ImageView)itemView.findViewById(R.id.ic_star4);
        ic_star5 = (ImageView)itemView.findViewById(R.id.ic_star5);
    }
}
