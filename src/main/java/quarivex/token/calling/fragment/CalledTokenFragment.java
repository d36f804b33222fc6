/*
 * Rebuilds the called-token list whenever it is drawn. initializeAdapter pulls getCalledTokenList
 * from MainActivity, keeps the tokens of the selected series, binds a new CalledTokenAdapter and
 * shows the empty message for zero rows. The first draw happens in onCreateView once init has set
 * the RecyclerView's layout manager. The receiver lives from onCreate to onDestroy and repeats the
 * same rebuild on each refresh. A row tap opens TokenDetailsDialog with the token from the
 * filtered list.
 */
package quarivex.token.calling.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.app.utils.Messages;
import quarivex.token.calling.MainActivity;
import quarivex.token.calling.R;
import quarivex.token.calling.adapter.CalledTokenAdapter;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.dialog.TokenDetailsDialog;
import quarivex.token.calling.models.TokenDetail;

/**
 * Lists the called tokens held by MainActivity, filtered by MainActivity.selectedSeries, and
 * redraws on the "quarivex.app.refresh.token" broadcast. Its empty message reads "No Completed
 * Tokens Found."
 */
public class CalledTokenFragment extends Fragment {

    private CalledTokenBroadcastReceiver calledTokenBroadcastReceiver;
    View rootView;
    RecyclerView recyclerViewCalled;
    /**
     * Reassigned by getList on each rebuild and passed to the adapter, so it always matches the
     * rows on screen.
     */
    List<TokenDetail> calledTokenList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNewTokenBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_called_token, container, false);
        init();
        initializeAdapter();

        return rootView;
    }

    public void init() {
        recyclerViewCalled = rootView.findViewById(R.id.recycelview_completed);
        recyclerViewCalled.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCalled.setLayoutManager(layoutManager);
    }

    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View v, final int pos) {
            // Positions refer to calledTokenList as last filtered, since the adapter was built on
            // that same list.
            openTokenDetailsDialog(calledTokenList.get(pos));
        }
    };

    private void getList() {
        if (getActivity() != null) {
            // When "ALL" is selected no filtering happens and the field keeps MainActivity's value
            // as returned, null included.
            calledTokenList = ((MainActivity) getActivity()).getCalledTokenList();
            if (!MainActivity.selectedSeries.equals("ALL")) {
                // Matches go into a separate list, so MainActivity's called tokens are never
                // altered; tokens in series A, C and C with "C" selected leave two.
                List<TokenDetail> filterList = new ArrayList<>();
                if (calledTokenList == null) {
                    calledTokenList = new ArrayList<>();
                }
                for (TokenDetail item : calledTokenList) {
                    if (item.getSeries().equals(MainActivity.selectedSeries)) {
                        filterList.add(item);
                    }
                }
                calledTokenList = filterList;
            }
        }
    }

    private void initializeAdapter() {
        // Failures in fetching, filtering or binding are printed and logged, so neither
        // onCreateView nor the receiver throws them on.
        try {
            getList();
            if (calledTokenList == null) {
                calledTokenList = new ArrayList<>();
            }
            // Each rebuild makes a new adapter on the freshly filtered list rather than updating
            // the previous one.
            CalledTokenAdapter adapter = new CalledTokenAdapter(getActivity(), calledTokenList, listener);
            recyclerViewCalled.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The item count follows the filtered list, so a series with no called tokens shows
            // the message instead of the RecyclerView.
            setNoDataView(adapter.getItemCount() == 0);
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("initializeAdapter:" + e.toString());
        }

    }

    private void openTokenDetailsDialog(TokenDetail data) {

        TokenDetailsDialog tokenDetailsDialog = TokenDetailsDialog.newInstance(data);
        tokenDetailsDialog.show(getActivity().getSupportFragmentManager(), "openTokenDetailsDialog");
    }

    private void setNoDataView(boolean isEmpty) {
        TextView txtNoData = rootView.findViewById(R.id.txt_no_data_msg);
        txtNoData.setText("No Completed Tokens Found.");
        txtNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerViewCalled.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public void startNewTokenBroadcast() {
        // With no activity attached, nothing is registered.
        if (getActivity() == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(Constants.TOKEN_LIST_REFRESH);
        calledTokenBroadcastReceiver = new CalledTokenBroadcastReceiver();
        getActivity().registerReceiver(calledTokenBroadcastReceiver, intentFilter);

    }

    public void stopNewTokenBroadcast() {
        if (getActivity() == null) {
            return;
        }
        getActivity().unregisterReceiver(calledTokenBroadcastReceiver);
    }

    public class CalledTokenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A null action is rejected before the comparison.
            if (action != null && action.equals(Constants.TOKEN_LIST_REFRESH)) {
                initializeAdapter();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopNewTokenBroadcast();
    }
}
