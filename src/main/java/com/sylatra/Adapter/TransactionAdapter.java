/*
 * Shows a transaction history. Each row combines the entries at one index from six parallel string
 * lists (type, amount, date, game time, name and number) into six text views. The row count comes
 * from Transaction_type, so every other list must be at least that long, or binding throws
 * IndexOutOfBoundsException.
 */
package com.sylatra.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatra.skstarline.R;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Viewholder>{

    Context context;
    ArrayList<String> Transaction_type;
    ArrayList<String> Transaction_Amount;
    ArrayList<String> Transaction_Date;
    ArrayList<String> Gameno;
    ArrayList<String> Gametime;
    ArrayList<String> Gamename;

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.transaction_layout, parent, false);
        return new Viewholder(view);
    }

    /**
     * Stores the caller's lists as given. Callers must pass them in parameter order: type, amount,
     * date, number, time, then name. The order of the assignments below does not change this.
     */
    public TransactionAdapter(Context context,ArrayList<String> Transaction_type,ArrayList<String> Transaction_Amount,ArrayList<String> Transaction_Date,ArrayList<String> Gameno,ArrayList<String> Gametime,ArrayList<String> Gamename)
    {
        this.context=context;
        this.Transaction_type=Transaction_type;
        this.Transaction_Amount=Transaction_Amount;
        this.Transaction_Date=Transaction_Date;
        this.Gameno=Gameno;
        this.Gamename=Gamename;
        this.Gametime=Gametime;
    }


    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Every list is read at the same position, which keeps the six values of a row together.
        holder.TRANSTYPE.setText(Transaction_type.get(position));
        holder.TRANSAMOUNT.setText(Transaction_Amount.get(position));
        holder.TRANSDATE.setText(Transaction_Date.get(position));
        holder.gametime.setText(Gametime.get(position));
        // The tvGametype view shows the game's name.
        holder.gamename.setText(Gamename.get(position));
        holder.gameno.setText(Gameno.get(position));
    }
    @Override
    public int getItemCount() {
        // Only Transaction_type sets the count.
        return Transaction_type.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
    TextView TRANSTYPE,TRANSAMOUNT,TRANSDATE,gametime,gamename,gameno;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            TRANSTYPE=itemView.findViewById(R.id.tvTranstype);
            TRANSAMOUNT=itemView.findViewById(R.id.tvTransAmount);
            TRANSDATE=itemView.findViewById(R.id.tvTransdate);
            gameno=itemView.findViewById(R.id.tvGameno);
            gamename=itemView.findViewById(R.id.tvGametype);
            gametime=itemView.findViewById(R.id.tvGametime);
        }
    }
}
