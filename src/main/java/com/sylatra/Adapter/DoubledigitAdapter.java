/*
 * Fills a RecyclerView with a fixed list of 100 rows, each showing its own position as a two-digit
 * number in a single TextView.
 */
package com.sylatra.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatra.skstarline.R;

public class DoubledigitAdapter extends RecyclerView.Adapter<DoubledigitAdapter.Viewholder> {


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.doubledigit_layout, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // %02d pads with a leading zero, so position 7 shows as "07" and position 42 stays "42".
        holder.tv.setText(String.format("%02d", position));
    }

    @Override
    public int getItemCount() {
        // A fixed count: positions 0 to 99 are exactly what two padded digits can show.
        return 100;
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        TextView tv;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv1);
        }
    }
}
