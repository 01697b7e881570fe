/*
 * Robolectric tests that run MainActivity against the Python script in stubs/, started as a child
 * process. Requests go over a real network, so the helpers keep running the main looper until the
 * rows they need have been bound. backend() has to run before an activity is built, because load
 * reads BASE_URL each time it is called. backend, idleUntil, page and text are static so that
 * Start can use them too.
 */
package com.sylatra.skstarline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatra.Constants.ConstantsValues;
import com.sylatra.Fragments.DoubleFragment;
import com.sylatra.Fragments.SingleFragment;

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

    /**
     * Stored statically, so the script is started once per JVM and every later test uses the same
     * one.
     */
    static String port;
    MainActivity activity;

    /** Starts the stand-in backend of stubs/ once, on a free port, and points the app at it. */
    static void backend() throws Exception {
        if (port == null) {
            Process process = new ProcessBuilder("python3", "stubs/backend.py", "0")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // This blocks until the script prints a line, and that line is taken as its port.
            port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        }
        // Set on every call, not only the first, because aFailedCallClosesTheDialog changes
        // BASE_URL; this resets it for the next test.
        ConstantsValues.BASE_URL = "http://127.0.0.1:" + port + "/";
    }

    /** Runs the main looper, for ten seconds at most, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock on 50 ms and then sleeps 50 ms of real time so the
        // network threads can run. That is at most 200 rounds. If done never becomes true, the
        // method just returns, and the caller's assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The text of a view in row position of a list, once that row is shown. */
    static String text(View list, int position, int view) throws InterruptedException {
        RecyclerView recyclerView = (RecyclerView) list;
        // A row exists only after the response has arrived and a layout pass has run.
        idleUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    @Before
    public void start() throws Exception {
        backend();
        // setup() takes the activity through onCreate, so both load calls have been sent before
        // any test starts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String game(int position) throws InterruptedException {
        return text(activity.findViewById(R.id.rvGames), position, R.id.tvGame);
    }

    /** The list on the results page of that class. */
    static View page(FragmentActivity activity, Class<?> type) throws InterruptedException {
        idleUntil(() -> activity.getSupportFragmentManager().getFragments() != null);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so a DoubleFragment is not taken as a SingleFragment
            // even though it is a subclass of it.
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps a game's row and waits for the Loading dialog to close; returns the screen it started. */
    Intent open(int position) throws InterruptedException {
        // Waits until the row is bound so the click lands on a real item.
        game(position);
        ((RecyclerView) activity.findViewById(R.id.rvGames)).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Returns null if the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    String cityKey() {
        // Returns null if nothing has been stored under "cityKey".
        return activity.getSharedPreferences("myPrefs", 0).getString("cityKey", null);
    }

    @Test
    public void listsTheBackendsGames() throws Exception {
        assertEquals("Single Digit", game(0));
        assertEquals("Double Digit", game(1));
    }

    @Test
    public void showsTheResultsTabs() throws Exception {
        // Reads the tab titles from children 1 and 2 of the pager's first child.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0);
        assertEquals("Single Digit", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Double Digit", ((TextView) strip.getChildAt(2)).getText().toString());
        assertNotNull(page(activity, SingleFragment.class));
        assertNotNull(page(activity, DoubleFragment.class));
    }

    @Test
    public void singleFragmentListsTheSingleResults() throws Exception {
        // Row 1 is the second result. The expected values are the ones the backend script returns.
        assertEquals("11:00 AM", text(page(activity, SingleFragment.class), 1, R.id.tvGameTime));
        assertEquals("7", text(page(activity, SingleFragment.class), 1, R.id.tvGameNo));
    }

    @Test
    public void doubleFragmentListsTheDoubleResults() throws Exception {
        assertEquals("11:00 AM", text(page(activity, DoubleFragment.class), 1, R.id.tvGameTimedoub));
        // "08" keeps its leading zero because the field is read as text.
        assertEquals("08", text(page(activity, DoubleFragment.class), 1, R.id.tvGameNodoub));
    }

    @Test
    public void listsTheTransactions() throws Exception {
        View list = activity.findViewById(R.id.rvTrans);
        assertEquals("Bid", text(list, 0, R.id.tvTranstype));
        assertEquals("100", text(list, 0, R.id.tvTransAmount));
        assertEquals("2026-12-01", text(list, 0, R.id.tvTransdate));
        assertEquals("42", text(list, 0, R.id.tvGameno));
        assertEquals("10:00 AM", text(list, 0, R.id.tvGametime));
        assertEquals("Double Digit", text(list, 0, R.id.tvGametype));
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
        assertEquals("07", text(screen.findViewById(R.id.rvDigits), 7, R.id.tv1));
        assertEquals(100, ((RecyclerView) screen.findViewById(R.id.rvDigits)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownGameOpensNothing() throws Exception {
        // Waits for the backend's two games first. If it did not, the later refill in load would
        // clear the added row; this way "Gone" stays at position 2.
        game(1);
        activity.Gametype.add("Gone");
        activity.Gameid.add("99");
        ((RecyclerView) activity.findViewById(R.id.rvGames)).getAdapter().notifyDataSetChanged();
        assertNull(open(2));
        assertNull(cityKey());
    }

    @Test
    public void aFailedCallClosesTheDialog() throws Exception {
        game(0);
        // Points the app at port 1 on the local host so that the request made on tap fails. The
        // test still expects the dialog to close.
        ConstantsValues.BASE_URL = "http://127.0.0.1:1/";
        assertNull(open(0));
    }
}
