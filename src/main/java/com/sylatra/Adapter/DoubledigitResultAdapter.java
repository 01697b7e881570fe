/*
 * Shows one row per entry from two parallel string lists, a time and a game number. Each row reads
 * the same index from both lists into its two text views. The adapter keeps the caller's lists,
 * not copies, and the row count follows GameNoDouble's size.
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

public class DoubledigitResultAdapter extends RecyclerView.Adapter<DoubledigitResultAdapter.Viewholder>{

    Context context;
    ArrayList<String> GameNoDouble;
    ArrayList<String> GameTimeDouble;


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.double_result_layout, parent, false);
        return new Viewholder(view);
    }

    public DoubledigitResultAdapter(Context context, ArrayList<String> GameTimeDouble, ArrayList<String> GameNoDouble)
    {
        this.context = context;
        this.GameTimeDouble=GameTimeDouble;
        this.GameNoDouble=GameNoDouble;
    }


    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Both lists are read at the same position, so GameTimeDouble must hold at least as many
        // entries as GameNoDouble, or get throws IndexOutOfBoundsException.
        holder.tvTime.setText(GameTimeDouble.get(position));
        holder.tvGameno.setText(GameNoDouble.get(position));
        // Logs both whole lists on every bind, not just this row's values.
        Log.i("Info", "onBindViewHolder:DOUBLE "+GameTimeDouble);
        Log.i("Info", "onBindViewHolder:DOUBLE "+GameNoDouble);
    }

    @Override
    public int getItemCount() {
        // Only GameNoDouble sets the count.
        return GameNoDouble.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
       TextView tvTime,tvGameno;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tvGameno = itemView.findViewById(R.id.tvGameNodoub);
            tvTime = itemView.findViewById(R.id.tvGameTimedoub);
        }
    }
}
