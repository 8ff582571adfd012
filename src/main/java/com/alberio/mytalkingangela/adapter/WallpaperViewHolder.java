/*
 * Holds the image view of one wallpaper row, looked up once so WallpaperAdapter's binding can load
 * straight into it.
 */
package com.alberio.mytalkingangela.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.mytalkingangela.R;

class WallpaperViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imgData);
    }

}
