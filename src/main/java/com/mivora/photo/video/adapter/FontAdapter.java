/*
 * Shows an array of font asset paths in a RecyclerView, setting each row's TextView to the
 * Typeface built from its path. A tap reports the row's adapter position to one optional
 * ItemClickListener_Font. The listener can be set or replaced at any time, because ViewHolder
 * reads the adapter's field on each click.
 */
package com.mivora.photo.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivora.photo.video.Interface.ItemClickListener_Font;
import com.mivora.photo.video.R;

/**
 * Lists font assets, each item showing a sample text in its own typeface.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final Context context;
    private final String[] assetPaths;
    private ItemClickListener_Font clickListener;

    public FontAdapter(Context context, String[] assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    public void SetOnclickListner(ItemClickListener_Font clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.font_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new Typeface is read from the assets on every bind.
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPaths[position]));
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return assetPaths == null ? 0 : assetPaths.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txt_font_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is no longer tied to an item, for example while it is
            // being removed, so the tap is dropped.
            if (position != RecyclerView.NO_POSITION && clickListener != null) {
                clickListener.onClick_Font(view, position);
            }
        }
    }
}
