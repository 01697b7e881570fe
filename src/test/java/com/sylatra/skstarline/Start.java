/*
 * Runs MainActivity with native graphics against the backend script and saves the whole window as
 * target/screen.png. Before drawing, it waits until the games, the transactions and the Single
 * Digit results each have at least one row laid out, so the picture shows data.
 */
package com.sylatra.skstarline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylatra.Fragments.SingleFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): MainActivity against the stand-in backend, its screen saved as a PNG.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivityTest.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView games = activity.findViewById(R.id.rvGames), transactions = activity.findViewById(R.id.rvTrans);
        MainActivityTest.idleUntil(() -> games.getChildCount() > 0 && transactions.getChildCount() > 0);
        RecyclerView results = (RecyclerView) MainActivityTest.page(activity, SingleFragment.class);
        MainActivityTest.idleUntil(() -> results.getChildCount() > 0);
        View root = activity.getWindow().getDecorView();
        // The bitmap has the same size as the decor view, as set by layout during setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // opening the stream throws.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
    }
}
