/*
 * Lists game names and, on a tap, asks the server for that game's details and then opens a screen
 * for it. Binding a row sets a click listener that stores the matching Gameid entry in Game_id and
 * calls gamedetails. That method shows a modal progress dialog and posts game_id to the
 * game_details endpoint on one shared Volley queue. The first game in the reply picks the screen:
 * id "9" opens Singledigit and any other id opens Doubledigit, each with the point value, name and
 * id as extras. Ids 9 and 10 are also saved under cityKey in the myPrefs preferences.
 */
package com.sylatra.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sylatra.Constants.ConstantsValues;
import com.sylatra.skstarline.Doubledigit;
import com.sylatra.skstarline.R;
import com.sylatra.skstarline.Singledigit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.Viewholder> {

    Context context;
    /**
     * Set just before each request; gamedetails copies it, so each request posts its own tap's id.
     */
    String Game_id;
    /** One queue for all taps, made at the first. */
    RequestQueue queue;


    /**
     * Names shown on the rows; its size sets the row count.
     */
    ArrayList<String> Gametype;
    /**
     * Ids posted for taps, read at the same index as Gametype, so it must be at least as long as
     * Gametype.
     */
    ArrayList<String> Gameid;

    public GameAdapter(Context context, ArrayList<String> Gametype, ArrayList<String> Gameid) {
        this.context = context;
        this.Gametype = Gametype;
        this.Gameid = Gameid;

    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.game_layout, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        holder.game.setText(Gametype.get(position));

        // The listener keeps the position from this bind, and rebinding a recycled view replaces
        // it with a new one.
        holder.game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game_id = Gameid.get(position);
                gamedetails();

            }
        });
    }

    private void gamedetails() {
        final String gameId = Game_id;
        // The dialog opens before the request and is dismissed in both the success and the error
        // listener; because it is not cancelable, the user cannot back out of it while waiting.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        // The endpoint is the shared base URL with "game_details" appended.
        String url = ConstantsValues.BASE_URL + "game_details";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any "success" value other than "1" (case ignored) only closes the
                            // dialog: no screen opens and no message is shown.
                            if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                                Log.e("status", "xyxx");
                                JSONArray jsonArray = jsonObject.getJSONArray("games");
                                Log.e("ch", "onResponse: ");

                                // Only the first entry of "games" is used; an empty array throws
                                // and the catch below says the game could not be opened.
                                JSONObject object = jsonArray.getJSONObject(0);
                                String id = object.getString("id");
                                String game_name = object.getString("game_name");
                                String point_value = object.getString("point_value");
                                Log.d("gamtyp", game_name);
                                // Only ids 9 and 10 are written to cityKey; any other id leaves
                                // the stored value as it was.
                                if (id.equalsIgnoreCase("9")) {

                                    ConstantsValues.sharedpreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ConstantsValues.sharedpreferences.edit();
                                    editor.putString("cityKey", id);
                                    editor.apply();
                                }
                                if (id.equalsIgnoreCase("10")) {
                                    ConstantsValues.sharedpreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ConstantsValues.sharedpreferences.edit();
                                    editor.putString("cityKey", id);
                                    Log.d("sad", "onResponse: "+id);
                                    editor.apply();
                                    editor.commit();
                                }
                                // Only id "9" goes to Singledigit. "10" and every other id go to
                                // Doubledigit, with the same three extras.
                                if (id.equalsIgnoreCase("9")) {
                                    Intent intent = new Intent(context, Singledigit.class);
                                    intent.putExtra("point", point_value);
                                    intent.putExtra("gamename", game_name);
                                    intent.putExtra("gameid", id);

                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, Doubledigit.class);
                                    intent.putExtra("point", point_value);
                                    intent.putExtra("gamename", game_name);
                                    intent.putExtra("gameid", id);

                                    context.startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            // Reached when the body is not JSON, a key is missing or "games" is
                            // empty; the dialog has already been dismissed by then.
                            Toast.makeText(context, "Could not open this game", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every error closes the dialog, whatever its kind.
                        progressDialog.dismiss();
                        // Each branch is empty, so every failure just closes the dialog and shows
                        // the user nothing.
                        if (error instanceof NetworkError) {
                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ParseError) {
                        } else if (error instanceof NoConnectionError) {
                        } else if (error instanceof TimeoutError) {
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map1 = new HashMap<>();
                // The id of the tap that made this request, whenever Volley builds the body.
                map1.put("game_id", gameId);
                Log.e("gid", gameId);
                return map1;

            }

        };

        // The queue is built from the adapter's context.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // Allows 10000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }


    @Override
    public int getItemCount() {
        // Only Gametype sets the count.
        return Gametype.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        TextView game;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            game = itemView.findViewById(R.id.tvGame);

        }
    }
}
