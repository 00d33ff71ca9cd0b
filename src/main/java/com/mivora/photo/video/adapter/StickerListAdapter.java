/*
 * Shows a fixed array of bitmaps, one per row in an ImageView, and turns a row tap into a
 * dispatchClick call that carries the row's current adapter position. Subclasses supply
 * dispatchClick and check for their own listener; this class does not.
 */
package com.mivora.photo.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivora.photo.video.R;

/**
 * Shared list of sticker bitmaps; subclasses only forward a tap to their own listener type.
 */
abstract class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Bitmap[] bitmaps;

    StickerListAdapter(Context context, Bitmap[] bitmaps) {
        this.inflater = LayoutInflater.from(context);
        this.bitmaps = bitmaps;
    }

    /**
     * Called with the tapped item's view and its adapter position.
     */
    abstract void dispatchClick(View view, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.sticker_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setImageBitmap(bitmaps[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of a crash.
        return bitmaps == null ? 0 : bitmaps.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_sticker_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Taps on a row that has lost its position, for example while it is being removed,
            // never reach dispatchClick.
            if (position != RecyclerView.NO_POSITION) {
                dispatchClick(view, position);
            }
        }
    }
}
