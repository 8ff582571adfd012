/*
 * Tests DetailActivity when it is opened by a tap on MainActivity's grid, with the board served by
 * the local PinterestServer that AppRun sets up. The tests check the banner, that the pager starts
 * at the tapped page and keeps it across recreation, and that the set-wallpaper dialog's three
 * buttons fill the home slot, the lock slot or both. They also check that a card whose image never
 * loaded only shows an error toast, and that the favourites check matches stored wallpapers by
 * image URL alone.
 */
package com.alberio.mytalkingangela.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.model.Wallpaper;
import com.alberio.mytalkingangela.util.SharedPreference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.util.List;

public class DetailActivityTest extends AppRun {

    /** DetailActivity as a tap on the grid's second thumbnail opens it. */
    static ActivityController<DetailActivity> detail() throws Exception {
        MainActivity main = main();
        // Position 1 is the second pin of the sample board, whose files are served sorted by name.
        MainActivityTest.row(main.rvWallpaper, 1).performClick();
        return next(main, DetailActivity.class);
    }

    @Test
    public void showsTheTappedPageAndItsCardSetsHomeLockOrBoth() throws Exception {
        ActivityController<DetailActivity> controller = detail();
        DetailActivity detail = controller.get();
        // The banner container holds exactly one view, the banner.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.banner_container)).getChildCount());
        // The image arrives over HTTP, so the test waits for it.
        waitFor(() -> detail.getImage.getDrawable() != null);
        assertEquals(1, detail.mViewPager.getCurrentItem());
        // recreate builds a new activity from the same intent, and the page index must survive it.
        assertEquals(1, controller.recreate().get().mViewPager.getCurrentItem());

        // After recreate, get returns the new instance, not detail.
        DetailActivity shown = controller.get();
        View page = shown.mViewPager.getChildAt(0);
        ImageView image = page.findViewById(R.id.image);
        // The test waits for a real bitmap so it can be compared by identity with what the
        // wallpaper manager received.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        WallpaperManager manager = WallpaperManager.getInstance(shown);
        // buttons[which - 1] maps which 1 to positive, 2 to negative and 3 to neutral.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int which = 1; which <= 3; which++) {
            // Clears the previous round's bitmaps so each round's assertions see only its own
            // button.
            ShadowWallpaperManager.reset();
            page.findViewById(R.id.cvSetWallpaper).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Set Wallpaper", shadowOf(dialog).getTitle());
            dialog.getButton(buttons[which - 1]).performClick();
            // Runs work the button click posted to the main looper before the slots are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // 1 home, 2 lock, 3 both
            assertSame((which & 1) != 0 ? bitmap : null, shadowOf(manager).getBitmap(1));
            // WallpaperManager's flag 1 is the home slot and flag 2 the lock slot. For which = 2
            // only bit 2 is set, so lock holds the bitmap and home is null. For which = 3 both
            // bits are set, so both slots hold it.
            assertSame((which & 2) != 0 ? bitmap : null, shadowOf(manager).getBitmap(2));
        }
    }

    @Test
    public void aCardWhoseImageFailedToLoadSetsNothing() throws Exception {
        MainActivity main = main();
        // The grid is already loaded, so stopping the server makes only the detail page's image
        // request fail.
        server.stop();
        MainActivityTest.row(main.rvWallpaper, 1).performClick();
        View page = next(main, DetailActivity.class).get().mViewPager.getChildAt(0);
        // The loading view turning GONE marks the end of the load attempt, failed here.
        waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        page.findViewById(R.id.cvSetWallpaper).performClick();
        // The positive button asks for the home slot while no bitmap is present.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteCheckFindsAStoredEqualWallpaperOnly() throws Exception {
        DetailActivity detail = detail().get();
        Wallpaper dog = detail.wallList.get(1);
        // Nothing is stored under FAVORITES yet, so the check is false.
        assertFalse(detail.checkFavoriteItem(dog));

        detail.getSharedPreferences(SharedPreference.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPreference.FAVORITES, new Gson().toJson(List.of(dog))).commit();
        // A different name with the same URL still matches, because Wallpaper.equals compares
        // imageUrl only.
        assertTrue(detail.checkFavoriteItem(new Wallpaper("renamed", dog.getImageUrl())));
        // Another pin's URL is not in the stored list.
        assertFalse(detail.checkFavoriteItem(detail.wallList.get(0)));
    }
}
