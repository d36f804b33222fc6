/*
 * Shows a list of TokenDetail records in a RecyclerView, one row per item, using the waiting-token
 * row layout. The first text view shows the item's counter and the second shows its name. Rows
 * whose priority string equals "9009" get a light blue background, and every other row is set to
 * transparent. A tap anywhere on a row goes to the shared OnViewClickListener with the tapped view
 * and the row's adapter position, and the caller maps that position back into the same list it
 * passed in.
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

public class ActiveTokenAdapter extends RecyclerView.Adapter<ActiveTokenAdapter.ActiveTokenListHolder> {

    /**
     * Only the reference is stored, so later edits the caller makes to this list show on screen
     * only after it calls one of RecyclerView's notify methods.
     */
    List<TokenDetail> tokensList;

    OnViewClickListener listner;
    Context context;

    public ActiveTokenAdapter(Context context, List<TokenDetail> tokensList, OnViewClickListener listner) {
        this.tokensList = tokensList;
        this.listner = listner;
        this.context = context;
    }

    @NonNull
    @Override
    public ActiveTokenListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waitingtoken_list, parent, false);
        return new ActiveTokenListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActiveTokenListHolder holder, int position) {

        try {
            TokenDetail mTokenDetail = tokensList.get(position);

            // The else branch has to reset the colour because holders are recycled. Without it, a
            // row that once showed a priority token would keep its light blue background for a
            // normal token. The isEmpty check handles a null priority before equals is called.
            if (!TextUtils.isEmpty(mTokenDetail.getPriority()) && mTokenDetail.getPriority().equals("9009")) {
                holder.llLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightBlue));
            } else {
                holder.llLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transperent));
            }

            holder.txt_token_no.setText(tokensList.get(position).getCounter());
            holder.txt_date.setText(tokensList.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("onBindViewHolder:" + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return tokensList.size();
    }

    class ActiveTokenListHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txt_token_no;
        TextView txt_date;
        LinearLayout llLayout;

        public ActiveTokenListHolder(View itemView) {
            super(itemView);
            txt_token_no = itemView.findViewById(R.id.txt_token_no);
            txt_date = itemView.findViewById(R.id.txt_date);
            llLayout = itemView.findViewById(R.id.llLayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, so it reflects moves made since binding.
            // While a layout update is pending it is RecyclerView.NO_POSITION (-1), and that value
            // is passed on unchanged.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
