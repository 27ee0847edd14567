/*
 * Shows About items in a RecyclerView. The constructor keeps the caller's list, onCreateViewHolder
 * inflates an about_list_row for each holder, and onBindViewHolder puts the item's title in the
 * row's title view and its description in the year view.
 */
package com.welnodor.bluestardennews.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnodor.bluestardennews.R;
import com.welnodor.bluestardennews.data.About;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.MyViewHolder> {

    /**
     * Kept by reference, so getItemCount and later binds see changes the caller makes to the same
     * list.
     */
    private List<About> aboutList;

    Context context;

    public AboutAdapter(List<About> aboutList, Context context) {
        this.aboutList = aboutList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, year, genre;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            genre = view.findViewById(R.id.genre);
            year = view.findViewById(R.id.year);

            imageView = view.findViewById(R.id.img);


        }
    }

    @Override
    public int getItemCount() {
        return aboutList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final About about = aboutList.get(position);
        holder.title.setText(about.getTitle());
        holder.year.setText(about.getDescription());


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params come from it.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.about_list_row, parent, false));


    }

}
