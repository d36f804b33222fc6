/*
 * Binds TokenDetail items into the waiting-token row layout, showing the name and then the time.
 * Rows with priority "9009" are tinted light blue and all others are transparent. Taps go to the
 * shared OnViewClickListener together with the row position. Both the row root and its inner
 * llLayout use this holder as their listener. A tap on llLayout therefore reports llLayout as the
 * view, while a tap on the rest of the row reports the root, so a caller that branches on the view
 * id can receive either one for the same row.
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
import quarivex.app.utils.Messages;
import quarivex.token.calling.R;
import quarivex.token.calling.models.TokenDetail;

public class CalledTokenAdapter extends RecyclerView.Adapter<CalledTokenAdapter.CalledTokenListHolder> {

    List<TokenDetail> tokensList;

    OnViewClickListener listner;
    Context context;

    public CalledTokenAdapter(Context context, List<TokenDetail> tokensList, OnViewClickListener listner) {
        this.tokensList = tokensList;
        this.listner = listner;
        this.context = context;
    }

    @NonNull
    @Override
    public CalledTokenListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waitingtoken_list, parent, false);
        return new CalledTokenListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalledTokenListHolder holder, int position) {

        try {
            TokenDetail mTokenDetail = tokensList.get(position);

            // Clearing to transparent in the else branch is needed because a recycled holder keeps
            // the background from its last bind.
            if (!TextUtils.isEmpty(mTokenDetail.getPriority()) && mTokenDetail.getPriority().equals("9009")) {
                holder.llLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue));
            } else {
                holder.llLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transperent));
            }

            holder.txt_token_no.setText(mTokenDetail.getName());
            holder.txt_date.setText(mTokenDetail.getTime());
        } catch (Exception e) {
            // Catching here means one bad item does not stop the list from drawing. In that case
            // the row keeps stale text from a previous bind.
            e.printStackTrace();
            Messages.log("onBindViewHolder:" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return tokensList.size();
    }

    class CalledTokenListHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txt_token_no;
        TextView txt_date;
        LinearLayout llLayout;

        public CalledTokenListHolder(View itemView) {
            super(itemView);
            txt_token_no = itemView.findViewById(R.id.txt_token_no);
            txt_date = itemView.findViewById(R.id.txt_date);
            llLayout = itemView.findViewById(R.id.llLayout);
            llLayout.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When the row has no current adapter position, -1 is passed, so the listener must
            // check the index before using it in the list.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
