/*
 * Binds pending tokens into the pending-token row layout, showing each TokenDetail's name and
 * time. The outer llMainLayout is coloured light blue for priority "9009" and transparent
 * otherwise. Only two views inside a row react to taps: the txt_action text and the inner
 * llLayout. Both report through the same OnViewClickListener with the tapped view and the row's
 * position, so the caller separates the two actions by view id. Binding is not wrapped in a
 * try/catch, so any failure is thrown to RecyclerView.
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

public class PendingTokenAdapter extends RecyclerView.Adapter<PendingTokenAdapter.PendingTokenListHolder> {

    List<TokenDetail> tokensList;

    OnViewClickListener listner;
    Context context;

    public PendingTokenAdapter(Context context, List<TokenDetail> tokensList, OnViewClickListener listner) {
        this.tokensList = tokensList;
        this.listner = listner;
        this.context = context;
    }

    @NonNull
    @Override
    public PendingTokenListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pendingtoken_list, parent, false);
        return new PendingTokenListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PendingTokenListHolder holder, int position) {
        // A stale position after an un-notified list change would throw IndexOutOfBoundsException
        // here, because nothing catches it.
        TokenDetail mTokenDetail = tokensList.get(position);

        // A null or empty priority takes the else path. Setting transparent every time clears the
        // tint left on a reused holder.
        if (!TextUtils.isEmpty(mTokenDetail.getPriority()) && mTokenDetail.getPriority().equals("9009")) {
            holder.llMainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue));
        } else {
            holder.llMainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transperent));
        }

        holder.txt_token_no.setText(mTokenDetail.getName());
        holder.txt_date.setText(mTokenDetail.getTime());
    }

    @Override
    public int getItemCount() {
        return tokensList.size();
    }

    class PendingTokenListHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txt_token_no;
        TextView txt_date;
        TextView txt_action;

        /**
         * llMainLayout receives the priority tint and llLayout receives taps. Both must exist in
         * the pending-token layout, or the constructor fails on a null view.
         */
        LinearLayout llLayout, llMainLayout;

        public PendingTokenListHolder(View itemView) {
            super(itemView);
            txt_token_no = itemView.findViewById(R.id.txt_token_no);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_action = itemView.findViewById(R.id.txt_action);

            llLayout = itemView.findViewById(R.id.llLayout);
            llMainLayout = itemView.findViewById(R.id.llMainLayout);
            txt_action.setOnClickListener(this);
            llLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets -1 instead of a real index if the row was tapped while its
            // position was unknown.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
