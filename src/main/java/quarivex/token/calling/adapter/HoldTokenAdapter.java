/*
 * Lists held tokens in the hold-token row layout, showing each TokenDetail's name and time. The
 * outer llMainLayout is tinted light blue when the priority is "9009" and transparent otherwise.
 * Unlike the simpler adapters, the row root itself is not made clickable. Only the txt_action text
 * and the inner llLayout forward taps, and each passes itself as the view, so the
 * OnViewClickListener can tell an action tap from a row tap by the view's id. There is no
 * try/catch in binding, so errors reach RecyclerView.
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

public class HoldTokenAdapter extends RecyclerView.Adapter<HoldTokenAdapter.HoldTokenListHolder> {

    List<TokenDetail> tokensList;

    OnViewClickListener listner;
    Context context;

    public HoldTokenAdapter(Context context, List<TokenDetail> tokensList, OnViewClickListener listner) {
        this.tokensList = tokensList;
        this.listner = listner;
        this.context = context;
    }

    @NonNull
    @Override
    public HoldTokenListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holdtoken_list, parent, false);
        return new HoldTokenListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HoldTokenListHolder holder, int position) {
        // The position must lie in 0..size-1. This holds as long as the caller notifies the
        // adapter after every change to the list.
        TokenDetail mTokenDetail = tokensList.get(position);

        if (!TextUtils.isEmpty(mTokenDetail.getPriority()) && mTokenDetail.getPriority().equals("9009")) {
            // The tint goes on llMainLayout, while taps come from the separate llLayout view. The
            // else branch resets recycled rows that were tinted before.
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

    class HoldTokenListHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txt_token_no;
        TextView txt_date;
        /**
         * txt_action is looked up so a listener can be attached to it. Binding never changes its
         * text.
         */
        TextView txt_action;

        LinearLayout llLayout, llMainLayout;

        public HoldTokenListHolder(View itemView) {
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
            // v is either txt_action or llLayout. The position is -1 if the tap lands while an
            // adapter update is still pending.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
