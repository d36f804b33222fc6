/*
 * Binds waiting TokenDetail items into the waiting-token row layout, showing the name and then the
 * time. The inner llLayout is tinted light blue when the priority is "9009" and transparent
 * otherwise. A tap anywhere on a row is passed to the OnViewClickListener with the row root and
 * its adapter position. Binding has no try/catch, unlike the active and called adapters that use
 * the same layout, so errors propagate.
 */
package quarivex.token.calling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.token.calling.R;
import quarivex.token.calling.models.TokenDetail;

public class WaitingTokenAdapter extends RecyclerView.Adapter<WaitingTokenAdapter.MyViewHolder> {

    List<TokenDetail> waitingTokenList;

    OnViewClickListener listner;
    Context context;

    public WaitingTokenAdapter(Context context, List<TokenDetail> waitingTokenList, OnViewClickListener listner) {
        this.waitingTokenList = waitingTokenList;
        this.listner = listner;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waitingtoken_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Fetching the item once and reusing it keeps the tint and both texts consistent for the
        // same item.
        TokenDetail mTokenDetail = waitingTokenList.get(position);

        // The else branch must stay, because reused holders otherwise keep the light blue tint
        // from an earlier priority token.
        if (!TextUtils.isEmpty(mTokenDetail.getPriority()) && mTokenDetail.getPriority().equals("9009")) {
            holder.llLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue));
        } else {
            holder.llLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transperent));
        }
        holder.txt_token_no.setText(mTokenDetail.getName());
        holder.txt_date.setText(mTokenDetail.getTime());
    }

    @Override
    public int getItemCount() {
        return waitingTokenList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txt_token_no;
        TextView txt_date;
        LinearLayout llLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_token_no = itemView.findViewById(R.id.txt_token_no);
            txt_date = itemView.findViewById(R.id.txt_date);
            llLayout = itemView.findViewById(R.id.llLayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is resolved at tap time and is -1 while an adapter update is pending.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
