package com.prirorio.flscratchguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prirorio.main.game_full_list.MainActivity;
import com.prirorio.network.services.LotteryTicketService;

import app.db.DbHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import site.LotterySite;

/** Runs the app as its host would: the site stand-in up, the started service run, the looper driven. */
public final class Host {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the site stand-in on the given folder and points both address settings at it. */
    public static LotterySite site(String folder) throws IOException {
        LotterySite site = new LotterySite(0, new File(folder));
        System.setProperty("flscratchguide.site", site.url());
        System.setProperty("flscratchguide.check.host", site.url());
        return site;
    }

    /** A fresh process: empty Firestore stand-in, no shared database or image loader. */
    public static void freshProcess() {
        FirebaseFirestore.instance = null;
        DbHelper.instance = null;
        DbHelper.db = null;
        Glide.tearDown();
    }

    /** Runs the service the app last started, as Android would, if there is one. */
    public static void runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent != null && LotteryTicketService.class.getName().equals(intent.getComponent().getClassName())) {
            Robolectric.buildService(LotteryTicketService.class, intent).create().startCommand(0, 1);
        }
    }

    /** Drives the main looper until the condition holds; fails after 20 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Closes the screens a test started, so that none outlives it. */
    public static void closeScreens() {
        for (ActivityController<?> controller : started) controller.close();
        started.clear();
    }

    /** Starts a screen; closeScreens closes it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent, Bundle saved) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        controller = saved == null ? controller.setup() : controller.setup(saved);
        started.add(controller);
        return controller;
    }

    /** Starts the main screen and runs its fetch until the result is shown. */
    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null, null);
        awaitFetch(controller.get());
        return controller;
    }

    /** Runs the fetch the screen started, if any, until its progress dialog closes. */
    public static void awaitFetch(MainActivity activity) {
        waitUntil(() -> true);
        runStartedService();
        waitUntil(() -> activity.controller.progressDialog == null || !activity.controller.progressDialog.isShowing());
    }

    /** Whether the view shows a picture of about that colour (JPEG shifts colours a little). */
    public static boolean shows(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (color >> shift & 0xFF)) > 8) return false;
        }
        return true;
    }

}
