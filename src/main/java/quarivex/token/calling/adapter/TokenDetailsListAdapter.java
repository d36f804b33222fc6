/*
 * Shows KeyValuePair entries as rows of the token-detail layout, with the key in one text view and
 * the value in another. A tap on a row sends the view and its adapter position to the
 * OnViewClickListener. The caller's list is held by reference and read on every bind.
 */
package quarivex.token.calling.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.token.calling.R;
import quarivex.token.calling.models.KeyValuePair;

public class TokenDetailsListAdapter extends RecyclerView.Adapter<TokenDetailsListAdapter.MyViewHolder> {

    List<KeyValuePair> tokenDetailsList;

    OnViewClickListener listner;

    public TokenDetailsListAdapter(List<KeyValuePair> tokenDetailsList, OnViewClickListener listner) {
        this.tokenDetailsList = tokenDetailsList;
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
        // Both fields are read straight from the list by position. There is no try/catch, so an
        // out-of-range index or a missing view is thrown to RecyclerView.
        holder.txtKey.setText(tokenDetailsList.get(position).getKey());
        holder.txtValue.setText(tokenDetailsList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return tokenDetailsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txtKey;
        TextView txtValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtKey = itemView.findViewById(R.id.txtKey);
            txtValue = itemView.findViewById(R.id.txtValue);
            // The whole row is the only tap target, so the listener always receives the row root
            // as the view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives -1 if the row is tapped while its position is unknown.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
