/*
 * Screen with a horizontal category bar over a three-column grid of pins and a search box. Three
 * categories are built by pairing the first three names of a string array with Config.cat1 to
 * cat3. Startup loads the category whose index is stored in preferences, and a tap on a category
 * loads that category's link. loadWallpapers fetches and parses the board on a worker thread, then
 * swaps in a new WallpaperAdapter on the UI thread. The search watcher filters whichever adapter
 * is current at that moment.
 */
package com.alberio.mytalkingangela.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.adapter.CategoryAdapter;
import com.alberio.mytalkingangela.adapter.WallpaperAdapter;
import com.alberio.mytalkingangela.config.Config;
import com.alberio.mytalkingangela.model.Category;
import com.alberio.mytalkingangela.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Category bar over a searchable grid of the selected category's board pins.
 */
public class MainActivity extends AppCompatActivity {

    // "1" when DetailActivity is opened from WallpaperAdapter's list.
    public static String POS_IMAGE = "0";

    RecyclerView rvCategory;
    RecyclerView rvWallpaper;
    EditText etSearch;
    /**
     * Stays null until the first board finishes loading, and is replaced on every later load.
     */
    WallpaperAdapter wallpaperAdapter;
    /**
     * A category's list index is its position in the bar, in the click listener and in the stored
     * preference.
     */
    ArrayList<Category> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvCategory = findViewById(R.id.rv_category);
        rvWallpaper = findViewById(R.id.rv_wallpaper);
        etSearch = findViewById(R.id.et_search);

        // Needs at least three names; indexes 0 to 2 are paired with cat1 to cat3 in that order.
        String[] names = getResources().getStringArray(R.array.category_names);
        categoryList = new ArrayList<>();
        categoryList.add(new Category(names[0], Config.cat1));
        categoryList.add(new Category(names[1], Config.cat2));
        categoryList.add(new Category(names[2], Config.cat3));
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(new CategoryAdapter(this, categoryList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position from the click picks the category, and its catLink is fetched.
                loadWallpapers(categoryList.get(position).catLink);
            }
        }));

        rvWallpaper.setLayoutManager(new GridLayoutManager(this, 3));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before any board has loaded is ignored.
                if (wallpaperAdapter != null) {
                    // Filter runs the matching off the UI thread and publishes results on it, so
                    // the grid updates after this call returns.
                    wallpaperAdapter.getFilter().filter(s.toString());
                }
            }
        });

        // The stored index defaults to 0 and must lie within 0 to 2, otherwise get throws.
        int selected = getSharedPreferences(Config.MY_PREFS_NAME, Context.MODE_PRIVATE).getInt(Config.POSITION, 0);
        loadWallpapers(categoryList.get(selected).catLink);
    }

    /** Reads the board's pins off the main thread; a failed read leaves the grid as it was. */
    void loadWallpapers(final String link) {
        // Android forbids network reads on the main thread, so the fetch runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder json = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(link).openStream(), "UTF-8"));
                    // Lines are joined without their breaks, which JSON parsing does not need.
                    for (String line; (line = reader.readLine()) != null; ) {
                        json.append(line);
                    }
                    reader.close();
                    // Expects {"data":{"pins":[{"description":…,"images":{"237x":{"url":…}}}]}};
                    // any missing key throws JSONException, and then the whole load is dropped.
                    JSONArray pins = new JSONObject(json.toString()).getJSONObject("data").getJSONArray("pins");
                    final ArrayList<Wallpaper> list = new ArrayList<>();
                    for (int i = 0; i < pins.length(); i++) {
                        JSONObject pin = pins.getJSONObject(i);
                        list.add(new Wallpaper(pin.getString("description"),
                                pin.getJSONObject("images").getJSONObject("237x").getString("url")));
                    }
                    // Views may only be touched on the UI thread. The list is final so this
                    // Runnable can capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh adapter shows the whole new list.
                            wallpaperAdapter = new WallpaperAdapter(MainActivity.this, list);
                            rvWallpaper.setAdapter(wallpaperAdapter);
                        }
                    });
                } catch (IOException | JSONException e) {
                    // Only read and parse failures are caught; the grid keeps its previous
                    // adapter.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
