/*
 * Shows a plain list of strings, one per row of the transfer-token layout. A tap on a row is
 * reported with the view and its adapter position.
 */
package quarivex.token.calling.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.token.calling.R;

public class TransferTokenAdapter extends RecyclerView.Adapter<TransferTokenAdapter.MyViewHolder> {

    /**
     * The field is typed as ArrayList rather than List, so callers must pass that concrete class.
     */
    ArrayList<String> transferTokenList;

    OnViewClickListener listner;

    public TransferTokenAdapter(ArrayList<String> transferTokenList, OnViewClickListener listner) {
        this.transferTokenList = transferTokenList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfertoken_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Calling toString on a String returns the same text. Entries must be non-null, because
        // calling it on null throws NullPointerException.
        holder.txt_token.setText(transferTokenList.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return transferTokenList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        TextView txt_token;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_token = itemView.findViewById(R.id.txt_token);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position maps back into transferTokenList. It is -1 if no adapter position is
            // available at the moment of the tap.
            listner.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
