/*
 * Shows category names as cards in a RecyclerView and highlights the selected one, keeping its
 * index in SharedPreferences under Config.POSITION rather than in memory. Binding reads the stored
 * index, which defaults to 0, and colors the card at that position. A tap stores the tapped
 * position, forwards the tap to the caller's listener and redraws every row so the highlight
 * moves.
 */
package com.alberio.mytalkingangela.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.config.Config;
import com.alberio.mytalkingangela.model.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CatHolder> {
    Context context;
    ArrayList<Category> categoryList;
    AdapterView.OnItemClickListener onItemClickListener;
    SharedPreferences.Editor editor;
    SharedPreferences preference;
    int slectedPosition=-1;

    public CategoryAdapter(Context context, ArrayList<Category> categoryList, AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.categoryList = categoryList;
        this.onItemClickListener = onItemClickListener;
        // Kept for reads during binding; clicks write through a fresh editor on the same file, and
        // apply updates the in-memory values at once, so the rebind triggered right after sees the
        // new index.
        preference = context.getSharedPreferences(Config.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public CatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CatHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CatHolder holder, final int position) {
        holder.tvCatName.setText(categoryList.get(position).getCatName());

        // With nothing stored the default 0 highlights the first card; after a tap on the third
        // row, 2 is stored and only the card bound at position 2 gets the app color.
        if(preference.getInt(Config.POSITION,0)==position){
            holder.cvCategory.setCardBackgroundColor(context.getResources().getColor(R.color.appname));
            holder.tvCatName.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.cvCategory.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvCatName.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editor = context.getSharedPreferences(Config.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
                editor.putInt(Config.POSITION, position);
                editor.apply();

                // The listener receives a null parent view and an id of 0, so it can rely only on
                // the view and the adapter position.
                onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(),0);
                // Rebinding all rows is what clears the old highlight, since only the card
                // matching the stored index is colored.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class CatHolder extends RecyclerView.ViewHolder {

        TextView tvCatName;
        CardView cvCategory;

        public CatHolder(View itemView) {
            super(itemView);
            tvCatName = itemView.findViewById(R.id.tv_cat_name);
            cvCategory = itemView.findViewById(R.id.cv_category);
        }
    }

}
