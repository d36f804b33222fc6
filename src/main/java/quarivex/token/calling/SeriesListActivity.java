/*
 * Shows token counts per series for this counter and returns the tapped series abbreviation to the
 * caller. It reads a token list and a series list from the Intent extras. It keeps tokens whose
 * counter is this counter, "0" or empty. It builds one Series for each comma-separated
 * abbreviation stored in preferences, plus one named after the counter number, and adds total and
 * "W"-status counts into them. initializeAdapter puts an "ALL" row first with the summed counts. A
 * tap on any row finishes with RESULT_OK and that row's abbreviation in the "series" extra.
 */
package quarivex.token.calling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.app.utils.Messages;
import quarivex.token.calling.adapter.SeriesListAdapter;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.models.Series;
import quarivex.token.calling.models.TokenDetail;

public class SeriesListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    List<Series> seriesList = new ArrayList<>();
    List<TokenDetail> tokenDetailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Series List");
        }

        init();
        tokenListDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (getIntent() != null) {
            // This extra is replaced by the list tokenListDetail builds; it is only shown if that
            // method throws first, for example when the token list extra is missing.
            seriesList = (List<Series>) getIntent().getSerializableExtra("data");
            tokenDetailList = (List<TokenDetail>) getIntent().getSerializableExtra("tokenlist");
        }
    }


    private void tokenListDetail() {
        try {
            MyPreference myPreference = new MyPreference(this);
            List<TokenDetail> list = new ArrayList<>();
            for (int i = 0; i < tokenDetailList.size(); i++) {
                // A token whose counter is empty or "0" counts for every counter; a null counter
                // throws and falls to the catch.
                if (tokenDetailList.get(i).getCounter().equals(String.valueOf(myPreference.getCounter())) ||
                        tokenDetailList.get(i).getCounter().equals(String.valueOf(0)) ||
                        tokenDetailList.get(i).getCounter().isEmpty()) {

                    list.add(tokenDetailList.get(i));
                }
            }

            tokenDetailList = list;


            // A stored value of "A,B" gives rows for the counter number, "A" and "B"; an empty
            // stored string gives one extra row with an empty abbreviation.
            String str = myPreference.getSeries();
            String[] seriesGroup = str.split(",");
            List<Series> seriesList1 = new ArrayList<>();

            // The first row's abbreviation is the counter number, so tokens whose series equals
            // that number are counted in it.
            seriesList1.add(new Series(String.valueOf(myPreference.getCounter())));
            for (String series : seriesGroup) {
                Series series1 = new Series(series);
                seriesList1.add(series1);
            }


            for (int i = 0; i < tokenDetailList.size(); i++) {
                TokenDetail tokenDetail = tokenDetailList.get(i);
                for (int x = 0; x < seriesList1.size(); x++) {
                    // Matching is exact and case-sensitive, with no break, so a token is counted
                    // in every row whose abbreviation repeats and in none when nothing matches,
                    // including ALL.
                    if (seriesList1.get(x).getAbbreviation().equals(tokenDetail.getSeries())) {
                        seriesList1.get(x).setSeriesTotalCount(seriesList1.get(x).getSeriesTotalCount() + 1);
                        // Status "W" in either case also raises that row's remaining count,
                        // alongside the total.
                        if (tokenDetailList.get(i).getTokenStatus().toLowerCase().equals("W".toLowerCase())) {
                            seriesList1.get(x).setRemainingTokens(seriesList1.get(x).getRemainingTokens() + 1);
                        }
                    }
                }
            }
            seriesList = seriesList1;
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("error:" + e.toString());
        }
        initializeAdapter();
    }

    private void initializeAdapter() {
        try {
            // Null is possible when the series extra was missing and tokenListDetail failed before
            // replacing it.
            if (seriesList == null) {
                seriesList = new ArrayList<>();
            }
            Series allseries = new Series();
            allseries.setAbbreviation("ALL");
            int remainingToken = 0;
            int totalSeries = 0;

            // The ALL row sums the other rows, e.g. rows with 3 and 2 remaining give ALL a
            // remaining count of 5.
            for (Series s : seriesList) {
                remainingToken += s.getRemainingTokens();
                totalSeries += s.getSeriesTotalCount();
            }
            allseries.setRemainingTokens(remainingToken);
            allseries.setSeriesTotalCount(totalSeries);
            seriesList.add(0, allseries);
            SeriesListAdapter adapter = new SeriesListAdapter(seriesList, listener);
            recyclerView.setAdapter(adapter);
            // The item count is read after ALL has been added, so ALL counts as an item when
            // deciding whether the no-data message shows.
            setNoDataView(adapter.getItemCount() == 0);
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("initializeAdapter:" + e.toString());
        }

    }

    private void setNoDataView(boolean b) {
        TextView textView = findViewById(R.id.txt_no_data_msg);
        textView.setText("No Series Found.");
        textView.setVisibility(b ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(b ? View.GONE : View.VISIBLE);
    }


    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View view, int position) {
            // Positions index seriesList, which has ALL at 0, so a tap on the first row returns
            // "ALL".
            String series = seriesList.get(position).getAbbreviation();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("series", series);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    };
}
