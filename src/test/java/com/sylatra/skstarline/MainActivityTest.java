package com.sylatra.skstarline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylatra.Constants.ConstantsValues;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static String port;
    MainActivity activity;

    /** Starts the stand-in backend of stubs/ once, on a free port, and points the app at it. */
    static void backend() throws Exception {
        if (port == null) {
            Process process = new ProcessBuilder("python3", "stubs/backend.py", "0")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        }
        ConstantsValues.BASE_URL = "http://127.0.0.1:" + port + "/";
    }

    /** Runs the main looper, for ten seconds at most, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The text of a view in row position of a list, once that row is shown. */
    static String text(Activity activity, int list, int position, int view) throws InterruptedException {
        RecyclerView recyclerView = activity.findViewById(list);
        idleUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    @Before
    public void start() throws Exception {
        backend();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a game's row and waits for the Loading dialog to close; returns the screen it started. */
    Intent open(int position) throws InterruptedException {
        text(activity, R.id.rvGames, position, R.id.tvGame);
        ((RecyclerView) activity.findViewById(R.id.rvGames)).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    String cityKey() {
        return activity.getSharedPreferences("myPrefs", 0).getString("cityKey", null);
    }

    @Test
    public void listsTheBackendsGames() throws Exception {
        assertEquals("Single Digit", text(activity, R.id.rvGames, 0, R.id.tvGame));
        assertEquals("Double Digit", text(activity, R.id.rvGames, 1, R.id.tvGame));
    }

    @Test
    public void gameNineIsKeptAndOpensSingledigitWithItsNameAndPoints() throws Exception {
        Intent intent = open(0);
        assertEquals(Singledigit.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("gameid"));
        assertEquals("9", cityKey());
        Activity screen = Robolectric.buildActivity(Singledigit.class, intent).setup().get();
        assertEquals("Single Digit", ((TextView) screen.findViewById(R.id.tvGameName)).getText().toString());
        assertEquals("10", ((TextView) screen.findViewById(R.id.tvPoint)).getText().toString());
    }

    @Test
    public void gameTenIsKeptAndOpensDoubledigitAboveTheGrid() throws Exception {
        Intent intent = open(1);
        assertEquals(Doubledigit.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", cityKey());
        Activity screen = Robolectric.buildActivity(Doubledigit.class, intent).setup().get();
        assertEquals("Double Digit", ((TextView) screen.findViewById(R.id.tvGameName)).getText().toString());
        assertEquals("90", ((TextView) screen.findViewById(R.id.tvPoint)).getText().toString());
        assertEquals("07", text(screen, R.id.rvDigits, 7, R.id.tv1));
        assertEquals(100, ((RecyclerView) screen.findViewById(R.id.rvDigits)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownGameOpensNothing() throws Exception {
        text(activity, R.id.rvGames, 1, R.id.tvGame);
        activity.Gametype.add("Gone");
        activity.Gameid.add("99");
        ((RecyclerView) activity.findViewById(R.id.rvGames)).getAdapter().notifyDataSetChanged();
        assertNull(open(2));
        assertNull(cityKey());
    }

    @Test
    public void aFailedCallClosesTheDialog() throws Exception {
        text(activity, R.id.rvGames, 0, R.id.tvGame);
        ConstantsValues.BASE_URL = "http://127.0.0.1:1/";
        assertNull(open(0));
    }
}
