/*
 * Tests MainActivity's category bar, grid and search against boards served by PinterestServer. row
 * fetches a list item's view, and cardColor reads a category card's background, which is how
 * selection is checked. The tests cover the stored category highlight and a tap that moves it, the
 * sample board's three pins, case-insensitive search through the adapter's asynchronous filter,
 * and a tap on a filtered result opening DetailActivity at that same wallpaper.
 */
package com.alberio.mytalkingangela.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.adapter.WallpaperAdapter;
import com.alberio.mytalkingangela.config.Config;
import com.alberio.mytalkingangela.model.Wallpaper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import pinterest.PinterestServer;

public class MainActivityTest extends AppRun {

    @Rule
    public TemporaryFolder boards = new TemporaryFolder();

    static View row(RecyclerView list, int position) {
        // Only laid-out positions have a view holder; any other position returns null and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int cardColor(MainActivity main, int position) {
        return ((CardView) row(main.rvCategory, position)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void categoriesHighlightTheStoredOneAndATapStoresItAndLoadsItsBoard() throws Exception {
        // A second board of one pin for the third category.
        File dog = new File(boards.newFolder("dogs"), "Dog.png");
        Files.copy(new File("stubs/pinterest/boards/sample/Dog.png").toPath(), dog.toPath());
        // A second server rooted at the temporary folder serves the "dogs" board.
        PinterestServer other = new PinterestServer(boards.getRoot());
        Config.cat3 = other.boardUrl("dogs");
        Context context = RuntimeEnvironment.getApplication();
        // Written before the launch, so MainActivity starts on the second category.
        context.getSharedPreferences(Config.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(Config.POSITION, 1).commit();
        try {
            MainActivity main = main();
            int selected = context.getColor(R.color.appname);
            // The selected card uses the appname colour and the others white.
            assertEquals(3, main.rvCategory.getAdapter().getItemCount());
            assertEquals(selected, cardColor(main, 1));
            assertEquals(context.getColor(R.color.white), cardColor(main, 0));

            row(main.rvCategory, 2).performClick();
            // A count of 1 shows the dogs board replaced the sample board's three pins.
            waitFor(() -> main.rvWallpaper.getAdapter().getItemCount() == 1);
            assertEquals(2, context.getSharedPreferences(Config.MY_PREFS_NAME, Context.MODE_PRIVATE).getInt(Config.POSITION, 0));
            assertEquals(selected, cardColor(main, 2));
            assertEquals(context.getColor(R.color.white), cardColor(main, 1));
        } finally {
            // Stops the second server even when an assertion fails; AppRun's @After stops the
            // first.
            other.stop();
        }
    }

    @Test
    public void gridShowsTheBoardsPinsWithThumbnails() throws Exception {
        MainActivity main = main();
        List<Wallpaper> pins = WallpaperAdapter.mFilteredList;
        // The sample board has three image files; each description is its file name without the
        // extension, and Bird sorts first.
        assertEquals(3, pins.size());
        assertEquals("Bird", pins.get(0).getNameWallaper());
        ImageView thumbnail = (ImageView) row(main.rvWallpaper, 0);
        // The thumbnail loads over HTTP after the row is bound, so the test waits.
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void searchIgnoresCaseAndAnEmptyQueryRestoresTheGrid() throws Exception {
        MainActivity main = main();
        // A device runs performFiltering on a worker thread; the shown list must wait for publishResults.
        Filter filter = ((WallpaperAdapter) main.rvWallpaper.getAdapter()).getFilter();
        // Calls the protected worker step directly. The count staying at 3 shows the grid changes
        // only when results are published.
        ReflectionHelpers.callInstanceMethod(Filter.class, filter, "performFiltering", ClassParameter.from(CharSequence.class, "cat"));
        assertEquals(3, main.rvWallpaper.getAdapter().getItemCount());
        // "CAT" finding "Cat" shows that case is ignored.
        main.etSearch.setText("CAT");
        waitFor(() -> main.rvWallpaper.getAdapter().getItemCount() == 1);
        assertEquals("Cat", WallpaperAdapter.mFilteredList.get(0).getNameWallaper());
        // An empty query brings back all three pins.
        main.etSearch.setText("");
        waitFor(() -> main.rvWallpaper.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aTapAfterASearchOpensTheDetailAtThatWallpaper() throws Exception {
        MainActivity main = main();
        main.etSearch.setText("dog");
        waitFor(() -> main.rvWallpaper.getAdapter().getItemCount() == 1);
        // Position 0 in the filtered grid is the only match.
        row(main.rvWallpaper, 0).performClick();
        // "1" marks an opening from WallpaperAdapter's list.
        assertEquals("1", MainActivity.POS_IMAGE);
        DetailActivity detail = next(main, DetailActivity.class).get();
        int page = detail.mViewPager.getCurrentItem();
        // The pager's page, looked up in wallList, must be the tapped pin, not whatever sits at
        // filtered position 0 of the full list.
        assertEquals("Dog", detail.wallList.get(page).getNameWallaper());
    }
}
