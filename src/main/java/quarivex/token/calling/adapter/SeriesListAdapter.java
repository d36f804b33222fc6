/*
 * Shows one row per Series, with its abbreviation and a remaining-over-total count. A tap on any
 * row sends the view and the row position to the OnViewClickListener. The adapter holds the
 * caller's list by reference, so the row count and contents follow that list once the caller
 * notifies a change.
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
import quarivex.app.utils.Messages;
import quarivex.token.calling.R;
import quarivex.token.calling.models.Series;

public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.MyViewHolder> {

    private List<Series> seriesList;
    private OnViewClickListener listener;

    public SeriesListAdapter(List<Series> seriesList, OnViewClickListener listener) {
        this.seriesList = seriesList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Series series = seriesList.get(position);

        try {
            // String.valueOf turns whatever type getAbbreviation returns into display text before
            // it is set.
            holder.txtSeries.setText(String.valueOf(series.getAbbreviation()));
            // The concatenation already builds a String, so String.valueOf leaves it as is. For
            // example, 3 remaining tokens out of a total of 10 display as "3/10". A null reference
            // part would appear as the text "null".
            holder.txtSeriesCount.setText(String.valueOf(series.getRemainingTokens() + "/" + series.getSeriesTotalCount()));
        } catch (Exception e) {
            // The exception is logged and the row keeps the text from its previous bind.
            e.printStackTrace();
            Messages.log("onBindViewHolder:" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView txtSeries;
        TextView txtSeriesCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtSeries = itemView.findViewById(R.id.txtSeries);
            txtSeriesCount = itemView.findViewById(R.id.txtSeriesCount);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is fetched at tap time. It can be -1 while an adapter update is
            // pending.
            listener.setOnViewClickListener(v, getAdapterPosition());
        }
    }
}
