package com.alberio.mytalkingangela.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alberio.mytalkingangela.R;
import com.alberio.mytalkingangela.config.Config;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pinterest.PinterestServer;

/** Runs the app from its launcher activity, its categories pointed at the Pinterest stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    PinterestServer server;

    @Before
    public void startServer() throws Exception {
        server = new PinterestServer(new File("stubs/pinterest/boards"));
        Config.cat1 = Config.cat2 = Config.cat3 = server.boardUrl("sample");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts what the launcher starts: the MAIN/LAUNCHER activity of the manifest. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that from asked for, which must be of the given type. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** MainActivity as the entry screen's launch button opens it, its grid loaded. */
    static MainActivity main() throws Exception {
        Activity store = launch();
        store.findViewById(R.id.launch_app).performClick();
        MainActivity main = next(store, MainActivity.class).get();
        waitFor(() -> main.rvWallpaper.getAdapter() != null);
        return main;
    }

    /** Runs the main looper until the condition holds, while other threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
