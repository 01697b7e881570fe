/*
 * Fetches the games and the transactions from the backend and fills them into two lists, and puts
 * the result pages in a ViewPager. load is the one fetch routine, and the result fragments use it
 * too. load changes the ArrayList objects it is given rather than making new ones, so an adapter
 * shows the data only if it was built on those same lists.
 */
package com.sylatra.skstarline;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sylatra.Adapter.GameAdapter;
import com.sylatra.Adapter.TransactionAdapter;
import com.sylatra.Adapter.ViewPagerAdapter;
import com.sylatra.Constants.ConstantsValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: lists the backend's games, above the tabs of results and
 * the transactions.
 */
public class MainActivity extends FragmentActivity {

    /**
     * These lists run side by side: row i has its name in Gametype and its id in Gameid. load
     * keeps them the same length.
     */
    ArrayList<String> Gametype = new ArrayList<>();
    ArrayList<String> Gameid = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GameAdapter gameAdapter = new GameAdapter(this, Gametype, Gameid);
        ((RecyclerView) findViewById(R.id.rvGames)).setAdapter(gameAdapter);
        // Each field is matched to a list by its position: "game_name" goes into Gametype and "id"
        // into Gameid. For example, {"success":"1","games":[{"game_name":"Single
        // Digit","id":"9"}]} gives ["Single Digit"] and ["9"].
        load(this, "games", "games", gameAdapter, new String[]{"game_name", "id"}, Gametype, Gameid);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // These six lists are local, but they stay in use after onCreate returns because the
        // adapter and the callback in load both hold them.
        ArrayList<String> type = new ArrayList<>(), amount = new ArrayList<>(), date = new ArrayList<>(),
                gameNo = new ArrayList<>(), gameTime = new ArrayList<>(), gameName = new ArrayList<>();
        TransactionAdapter transactionAdapter = new TransactionAdapter(this, type, amount, date, gameNo, gameTime, gameName);
        ((RecyclerView) findViewById(R.id.rvTrans)).setAdapter(transactionAdapter);
        load(this, "transactions", "transactions", transactionAdapter,
                new String[]{"type", "amount", "date", "game_no", "game_time", "game_name"}, type, amount, date, gameNo, gameTime, gameName);
    }

    /**
     * Posts to the backend's call of that name; when its "success" is "1", refills each list with
     * its field of every object under key and tells the adapter. Otherwise the lists stay as they
     * were.
     */
    @SafeVarargs
    public static void load(Context context, String name, final String key, final RecyclerView.Adapter<?> adapter,
                            final String[] fields, final ArrayList<String>... lists) {
        // Each call makes a new request queue. The response reaches the listener on the main
        // thread, so the listener can change the lists and notify the adapter directly.
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.POST, ConstantsValues.BASE_URL + name,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("success").equals("1")) {
                                // The array is read before any list is cleared. If the key is
                                // missing, this line throws a JSONException, which is caught, and
                                // the old rows stay.
                                JSONArray jsonArray = jsonObject.getJSONArray(key);
                                for (ArrayList<String> list : lists) {
                                    list.clear();
                                }
                                // Each object adds one entry to each filled list, so the lists
                                // stay the same length. A field that is missing adds "" because
                                // optString returns that.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    for (int j = 0; j < fields.length; j++) {
                                        // fields[j] goes into lists[j], so there must be at least
                                        // as many lists as fields. Any extra lists are cleared
                                        // above but never refilled.
                                        lists[j].add(object.optString(fields[j]));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                        }
                    }
                }, null));
    }
}
