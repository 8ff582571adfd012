/*
 * Lists wallpaper images loaded with Glide, filters them by name, and on a tap shows an
 * interstitial before opening DetailActivity at the tapped wallpaper. The list on screen is the
 * static mFilteredList, which DetailActivity also indexes directly, so the adapter and that
 * activity share it. Filtering swaps that static list in publishResults and redraws. The tapped
 * URL and the launch intent are static too, and the intent is started only after the ad is
 * dismissed.
 */
package com.alberio.mytalkingangela.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alberio.mytalkingangela.Ads.AdManger;
import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.model.Wallpaper;
import com.alberio.mytalkingangela.ui.DetailActivity;
import com.alberio.mytalkingangela.ui.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {

    public static String URL_IMAGE = "";
    /**
     * Holds the intent of the latest tap; the ad's dismiss callback starts whatever is stored
     * here.
     */
    public static Intent intent;
    /**
     * Static so DetailActivity can read the same list by position; each new adapter and each
     * filter result replaces it for every reader.
     */
    public static List<Wallpaper> mFilteredList;
    AdManger adManger;
    private Activity context;
    private List<Wallpaper> wallpaperModelList;

    public WallpaperAdapter(Activity context, List<Wallpaper> wallpaperModelList) {
        this.context = context;
        this.wallpaperModelList = wallpaperModelList;
        // Resets the shared list to the full list, discarding any earlier filter result.
        this.mFilteredList = wallpaperModelList;
        adManger = new AdManger(context);
    }


    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_wallpaper, parent, false);

        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, final int position) {

        // Positions index the current filter result, so position 0 under the query "cat" is the
        // first matching wallpaper, not the first overall.
        final Wallpaper wallpaper = mFilteredList.get(position);
        Glide.with(context).load(wallpaper.getImageUrl()).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells DetailActivity to read its preview from this adapter's static list instead
                // of the favorites adapter's.
                MainActivity.POS_IMAGE = "1";
                URL_IMAGE = wallpaper.getImageUrl();
                intent = new Intent(context, DetailActivity.class);
                intent.putExtra("position", position);
                // The list that position indexes, so the pager opens at the tapped wallpaper. The
                // cast throws ClassCastException if that list is not Serializable.
                intent.putExtra("list", (Serializable) mFilteredList);
                final ProgressDialog progressDialog = ProgressDialog.show(context,
                        "Please wait while we load the ad...", "Loading...");
                // The activity starts only from the dismiss callback, which also closes the
                // progress dialog.
                adManger.showInterstitial(new AdManger.adDismiss() {
                    @Override
                    public void onDismiss() {
                        progressDialog.dismiss();
                        context.startActivity(intent);
                    }
                });

            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set instead of throwing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }


    /**
     * Each call builds a new Filter that matches the query as a substring of getNameWallaper,
     * ignoring case.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so the shown list is left alone until publishResults.
                List<Wallpaper> result;
                if (charString.isEmpty()) {
                    // An empty query gives back the full list itself rather than a copy.
                    result = wallpaperModelList;
                } else {
                    ArrayList<Wallpaper> filteredList = new ArrayList<>();
                    for (Wallpaper wallpaper : wallpaperModelList) {
                        // Both sides are lowercased, so "Cat" matches "cat".
                        if (wallpaper.getNameWallaper().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(wallpaper);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shared list and redraws all rows, which also changes what
                // DetailActivity will index.
                mFilteredList = (ArrayList<Wallpaper>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }
}
