/*
 * Shows TokenDetail items as rows of the token-detail layout, with the name in the first text view
 * and the time in the second. Unlike the other TokenDetail adapters, it applies no priority tint.
 * A tap on a row sends that row's view and adapter position to the OnViewClickListener.
 */
package quarivex.token.calling.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.token.calling.R;
import quarivex.token.calling.models.TokenDetail;

public class TokenDetailListAdapter extends RecyclerView.Adapter<TokenDetailListAdapter.MyViewHolder> {

    List<TokenDetail> tokenDetailList;

    OnViewClickListener listner;

    public TokenDetailListAdapter(List<TokenDetail> tokenDetailList, OnViewClickListener listner) {
        this.tokenDetailList = tokenDetailList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_token_detail_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is fetched by position twice. There is no try/catch, so the position must be
        // valid and the list must be unchanged since the last notify call.
        holder.txt_token_no.setText(tokenDetailList.get(position).getName());
        holder.txt_date.setText(tokenDetailList.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return tokenDetailList.size();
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
            // Only the row root listens for taps, so v is always the root view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // An index of -1 reaches the listener if the row has no position at the moment of the
            // tap.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
