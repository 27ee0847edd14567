package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ShimmerRecyclerView library, which no registry here serves. showShimmerAdapter
 * shows grey placeholder rows in a vertical list; setAdapter puts the real adapter in their place.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 6;

    /**
     * Layout attributes are ignored here, unlike the library, which reads its demo layout, row
     * count and layout-manager type from them.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShimmerAdapter() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, 120);
                params.setMargins(16, 16, 16, 16);
                row.setLayoutParams(params);
                row.setBackgroundColor(Color.LTGRAY);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return PLACEHOLDER_ROWS;
            }
        });
    }
}
