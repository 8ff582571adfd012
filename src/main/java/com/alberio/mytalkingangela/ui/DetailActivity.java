/*
 * Full-screen viewer that pages through the wallpapers passed in the launching intent and sets the
 * shown one as home, lock or both wallpapers. onCreate reads the start position and list from the
 * extras and loads a preview from whichever adapter's static list MainActivity.POS_IMAGE selects.
 * It then builds a ViewPager whose pages load with Picasso. Tapping a page's card opens a dialog
 * whose choice becomes a WallpaperManager flag for the two-argument setWallpaper, which takes the
 * bitmap from that page's ImageView. checkFavoriteItem compares a wallpaper against the favorites
 * stored through SharedPreference.
 */
package com.alberio.mytalkingangela.ui;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.alberio.mytalkingangela.Ads.AdManger;
import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.adapter.FavoriteAdapter;
import com.alberio.mytalkingangela.adapter.WallpaperAdapter;
import com.alberio.mytalkingangela.model.Wallpaper;
import com.alberio.mytalkingangela.util.SharedPreference;
import com.ocnyang.pagetransformerhelp.transformer.DepthPageTransformer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailActivity extends AppCompatActivity {

    ImageView getImage;
    ViewPager mViewPager;
    CardView cvSetWallpaper;
    AdManger adManger;
    SharedPreference sharedPreference;
    ArrayList<Wallpaper> wallList;

    /**
     * Index into wallList of the page to open first.
     */
    int position = 0;
    String tag = "gray";


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back only when the intent carries no extras; with extras, the intent's position
        // wins even after recreation.
        savedInstanceState.putInt("position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar while keeping the layout stable as system
        // bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Semi-transparent black status bar
        getWindow().setStatusBarColor(0x44000000);
        setContentView(R.layout.activity_detail);
        adManger = new AdManger(this);
        wallList = new ArrayList<>();
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        adManger.showBanner(linearLayout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position");
            // Unchecked cast of the list WallpaperAdapter serialized; position indexes this same
            // list.
            wallList = (ArrayList<Wallpaper>) bundle.getSerializable("list");
        } else {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt("position");
            } else {
                // With neither extras nor saved state, the pager opens on the second item.
                position = 1;
            }
        }
        sharedPreference = new SharedPreference();
        getImage = findViewById(R.id.getImage);

        // "1" means the launch came from WallpaperAdapter; any other value reads FavoriteAdapter's
        // list. Either static list must still hold at least position + 1 items, for example 4
        // items when position is 3.
        if (MainActivity.POS_IMAGE.equals("1")) {
            Glide.with(this).load(WallpaperAdapter.mFilteredList.get(position).getImageUrl()).into(getImage);
        } else {
            Glide.with(this).load(FavoriteAdapter.mFilteredList.get(position).getImageUrl()).into(getImage);
        }

        setupViewPager();
    }

    /**
     * Offers three destinations in a dialog that cannot be cancelled, so the user must pick one;
     * "Set for Both" passes FLAG_SYSTEM | FLAG_LOCK, which sets both at once.
     */
    public void setWallpaper(final ImageView imageView) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
        builder.setMessage("How would you like to set this image?")
                .setTitle("Set Wallpaper")
                .setCancelable(false)
                .setPositiveButton("Set as Wallpaper", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        setWallpaper(imageView, WallpaperManager.FLAG_SYSTEM);
                    }
                })
                .setNegativeButton("Set as Lock Screen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        setWallpaper(imageView, WallpaperManager.FLAG_LOCK);
                    }
                })
                .setNeutralButton("Set for Both", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        setWallpaper(imageView, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                    }
                });
        builder.create().show();
    }

    public void setWallpaper(final ImageView imageView, int which) {
        // Until the page's image has loaded (or when its load failed) there is no bitmap to set.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(getApplicationContext(), "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // The setBitmap overload that takes a destination flag exists only from API 24, so
            // older devices get a message and nothing is changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // A null crop uses the whole bitmap, and true allows the wallpaper to be backed
                // up.
                wallpaperManager.setBitmap(bitmap, null, true, which);
            } else {
                Toast.makeText(getApplicationContext(), "Setting wallpaper is not supported on this device", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true if any stored favorite equals the given wallpaper under Wallpaper.equals.
     * Returns false when there are no stored favorites.
     */
    public boolean checkFavoriteItem(Wallpaper wallpaper) {
        boolean check = false;
        List<Wallpaper> favorites = sharedPreference.getFavorites(DetailActivity.this);
        if (favorites != null) {
            Iterator<Wallpaper> iterator = favorites.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(wallpaper)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    public void setupViewPager() {
        mViewPager = findViewById(R.id.card_viewpager);
        // Keeps up to three pages on each side of the current one alive, so their images are not
        // reloaded when swiping nearby.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(40);
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, since with no adapter there are no pages to select.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.getCurrentItem();
            }

        });
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The page count follows the list received from the intent, not the static adapter
            // lists used for the preview.
            return wallList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View viewLayout = inflater.inflate(R.layout.item_stylish_viewpager, container, false);
            final CardView cvBGCard = viewLayout.findViewById(R.id.cvSetWallpaper);
            final ImageView imageView = viewLayout.findViewById(R.id.image);
            final ProgressBar spinner = viewLayout.findViewById(R.id.loading);
            cvBGCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this page's ImageView, so the bitmap set is the one shown on the
                    // tapped page, not the preview.
                    setWallpaper(imageView);
                }
            });
            // The spinner hides on both success and failure; after a failure the view holds no
            // BitmapDrawable, which setWallpaper checks before using it.
            Picasso.get().load(wallList.get(position).getImageUrl()).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    spinner.setVisibility(View.GONE);

                }

                @Override
                public void onError(Exception e) {
                    spinner.setVisibility(View.GONE);
                }
            });
            container.addView(viewLayout, 0);
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
