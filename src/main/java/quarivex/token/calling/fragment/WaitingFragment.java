/*
 * Shows the waiting tokens in a RecyclerView and opens a token's details when its row is clicked.
 * The list is fetched from MainActivity.getWaitingList and narrowed to MainActivity.selectedSeries
 * unless that is "ALL". initializeAdapter wraps it in a fresh WaitingTokenAdapter, once at view
 * creation and again on each TOKEN_LIST_REFRESH broadcast. The receiver is registered in onCreate
 * and unregistered in onDestroy. The listener reads waitingTokenList, the same list the adapter
 * shows, so positions line up.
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
import quarivex.token.calling.adapter.WaitingTokenAdapter;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.dialog.TokenDetailsDialog;
import quarivex.token.calling.models.TokenDetail;

public class WaitingFragment extends Fragment {

    View rootView;
    RecyclerView recyclerViewWaiting;
    /**
     * Replaced with a new list on each refresh, so it always matches the current adapter.
     */
    List<TokenDetail> waitingTokenList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the instance onCreate registered.
     */
    private WaitingTokenBroadcastReceiver waitingTokenBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNewTokenBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_waiting, container, false);
        // Must precede initializeAdapter, which uses recyclerViewWaiting.
        init();
        initializeAdapter();
        return rootView;
    }

    public void init() {
        recyclerViewWaiting = rootView.findViewById(R.id.recycleview_waiting);
        recyclerViewWaiting.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerViewWaiting.setLayoutManager(llm);
    }

    /**
     * Keeps tokens whose series equals the selected one exactly; "ALL" skips filtering. For
     * example, with "A" selected and tokens in A, C and A, two remain. With no activity attached,
     * the old list is kept.
     */
    private void getList() {
        if (getActivity() != null) {
            waitingTokenList = ((MainActivity) getActivity()).getWaitingList();

            if (!MainActivity.selectedSeries.equals("ALL")) {
                List<TokenDetail> tempWaitingList = new ArrayList<>();
                for (TokenDetail td : waitingTokenList) {
                    if (waitingTokenList == null) {
                        waitingTokenList = new ArrayList<>();
                    }
                    if (td.getSeries().equals(MainActivity.selectedSeries)) {
                        tempWaitingList.add(td);
                    }
                }
                waitingTokenList = tempWaitingList;
            }
        }
    }

    /**
     * Every click in a row opens details, whichever view was hit; this screen sends no messages.
     */
    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View view, int position) {
            openTokenDetailsDialog(waitingTokenList.get(position));
        }
    };

    private void openTokenDetailsDialog(TokenDetail td) {
        TokenDetailsDialog.newInstance(td).show(getActivity().getSupportFragmentManager(), "openTokenDetailsDialog");
    }

    /**
     * Fetches and filters the list, falls back to an empty list for null, and installs a new
     * adapter. If an exception is thrown, it is printed and logged, and the previous adapter
     * stays.
     */
    private void initializeAdapter() {
        try {
            getList();
            if (waitingTokenList == null) {
                waitingTokenList = new ArrayList<>();
            }
            WaitingTokenAdapter adapter = new WaitingTokenAdapter(getActivity(), waitingTokenList, listener);
            recyclerViewWaiting.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            setNoDataView(adapter.getItemCount() == 0);

        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("initializeAdapter:" + e.toString());
        }
    }

    /**
     * true means empty: the "No Waiting Tokens Found." text shows and the list is hidden. false
     * does the reverse.
     */
    private void setNoDataView(boolean bool) {
        TextView noDataView = rootView.findViewById(R.id.txt_no_data_msg);
        noDataView.setText("No Waiting Tokens Found.");
        noDataView.setVisibility(bool ? View.VISIBLE : View.GONE);
        recyclerViewWaiting.setVisibility(bool ? View.GONE : View.VISIBLE);
    }

    /**
     * Filters for Constants.TOKEN_LIST_REFRESH only. When detached, no receiver is created.
     */
    public void startNewTokenBroadcast() {
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter(Constants.TOKEN_LIST_REFRESH);
            waitingTokenBroadcastReceiver = new WaitingTokenBroadcastReceiver();
            getActivity().registerReceiver(waitingTokenBroadcastReceiver, intentFilter);
        }
    }

    public void stopNewTokenBroadcast() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(waitingTokenBroadcastReceiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Being an inner class lets it reach initializeAdapter. Intents without an action are ignored.
     */
    public class WaitingTokenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            if (action.equals(Constants.TOKEN_LIST_REFRESH)) {
                initializeAdapter();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopNewTokenBroadcast();
    }
}
