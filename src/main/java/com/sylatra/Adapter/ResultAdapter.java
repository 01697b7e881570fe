/*
 * Shows one row per game result from two parallel lists. Each row puts the time and the game
 * number found at the same index into its two text views, and GameNo sets the row count.
 */
package com.sylatra.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatra.skstarline.R;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Viewholder>{

    Context context;
    ArrayList<String> GameNo;
    ArrayList<String> GameTime;


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.game_result_layout, parent, false);
        return new Viewholder(view);
    }

    public ResultAdapter(Context context,ArrayList<String> GameTime,ArrayList<String> GameNo)
    {
        this.context = context;
        this.GameTime=GameTime;
        this.GameNo=GameNo;
    }


    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // GameTime must hold at least GameNo.size() entries, or get throws for the later rows.
        holder.tvTime.setText(GameTime.get(position));
        holder.tvGameno.setText(GameNo.get(position));
        // Logs only this row's two values, and does so again each time a row that scrolled away is
        // bound again.
        Log.i("Info", "onBindViewHolder: "+GameTime.get(position));
        Log.i("Info", "onBindViewHolder: "+GameNo.get(position));
    }


    @Override
    public int getItemCount() {
        // Only GameNo sets the count.
        return GameNo.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        TextView tvTime,tvGameno;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tvGameno = itemView.findViewById(R.id.tvGameNo);
            tvTime = itemView.findViewById(R.id.tvGameTime);

        }
    }
}
