/*
 * Shows the pending tokens in a RecyclerView and lets the user open a token's details or ask for
 * it to be moved to the waiting list. The list comes from MainActivity.getPendingList and is
 * filtered by the static MainActivity.selectedSeries. initializeAdapter wraps it in a new
 * PendingTokenAdapter, once when the view is created and again on every TOKEN_LIST_REFRESH
 * broadcast. The receiver is registered in onCreate and unregistered in onDestroy. The click
 * listener and the adapter share pendingTokenList, so a clicked position indexes the same filtered
 * list that is shown.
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.app.utils.Messages;
import quarivex.token.calling.MainActivity;
import quarivex.token.calling.R;
import quarivex.token.calling.adapter.PendingTokenAdapter;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.dialog.TokenDetailsDialog;
import quarivex.token.calling.models.TokenDetail;

public class PendingFragment extends Fragment {
    View rootView;
    RecyclerView recyclerViewPending;
    /**
     * Reassigned rather than mutated on each refresh, so it is always the list the current adapter
     * was built with.
     */
    List<TokenDetail> pendingTokenList = new ArrayList<>();
    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    private PendingTokenBroadcastReceiver pendingTokenBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNewTokenBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pending, container, false);
        // init must come first, because initializeAdapter and setNoDataView use
        // recyclerViewPending.
        init();
        initializeAdapter();
        return rootView;
    }

    public void init() {
        recyclerViewPending = rootView.findViewById(R.id.recycleview_pending);
        recyclerViewPending.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerViewPending.setLayoutManager(llm);
    }

    /**
     * Unless the series is "ALL", keeps only tokens whose series equals it exactly. For example,
     * with "B" selected and tokens in series A, B and B, two tokens remain. With no activity
     * attached, the previous list stays.
     */
    private void getList() {
        if (getActivity() != null) {
            pendingTokenList = ((MainActivity) getActivity()).getPendingList();

            if (!MainActivity.selectedSeries.equals("ALL")) {
                List<TokenDetail> tempPendingList = new ArrayList<>();

                for (TokenDetail td : pendingTokenList) {
                    if (pendingTokenList == null) {
                        pendingTokenList = new ArrayList<>();
                    }
                    if (td.getSeries().equals(MainActivity.selectedSeries)) {
                        tempPendingList.add(td);
                    }
                }
                pendingTokenList = tempPendingList;
            }
        }

    }

    /**
     * A click on the row layout (llLayout) opens the details dialog. A click on any other view in
     * the row sends a move request for that token's name.
     */
    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View view, int position) {
            if (view.getId() == R.id.llLayout) {
                openTokenDetailsDialog(pendingTokenList.get(position));
            } else {
                moveToWaitingList(pendingTokenList.get(position).getName());
            }
        }
    };

    /**
     * Builds a flat string map from usertype "waiting", the token name, and the asccode, company
     * id and counter stored in MyPreference. Gson turns the map into one JSON object, which goes
     * to MainActivity.sendMessage. The local list is left as is; what is displayed changes only
     * through initializeAdapter.
     */
    public void moveToWaitingList(String tokenName){
        MyPreference preference=new MyPreference(getActivity());
        Map<String,String> passparams = new HashMap<>();
        passparams.put("usertype","waiting");
        passparams.put("asccode",String.valueOf(preference.getAsccode()));
        passparams.put("name",tokenName);
        passparams.put("company_id",String.valueOf(preference.getCompanyId()));
        passparams.put("counter",String.valueOf(preference.getCounter()));
       MainActivity.sendMessage(new Gson().toJson(passparams));
    }

    /**
     * Rebuilds the display from scratch and replaces a null list with an empty one so the adapter
     * and the empty check can size it. If an exception is thrown, it is printed and logged, and
     * the earlier adapter stays on screen.
     */
    private void initializeAdapter() {
        try {
            getList();
            if (pendingTokenList == null) {
                pendingTokenList = new ArrayList<>();
            }
            PendingTokenAdapter adapter = new PendingTokenAdapter(getActivity(), pendingTokenList, listener);
            recyclerViewPending.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            setNoDataView(adapter.getItemCount() == 0);

        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("initializeAdapter:" + e.toString());
        }
    }

    private void openTokenDetailsDialog(TokenDetail td) {
        TokenDetailsDialog.newInstance(td).show(getActivity().getSupportFragmentManager(), "openTokenDetailsDialog");
    }

    /**
     * true means empty: the "No Pending Tokens Found." text shows and the list is hidden. false
     * does the reverse.
     */
    private void setNoDataView(boolean bool) {
        TextView noDataView = rootView.findViewById(R.id.txt_no_data_msg);
        noDataView.setText("No Pending Tokens Found.");
        noDataView.setVisibility(bool ? View.VISIBLE : View.GONE);
        recyclerViewPending.setVisibility(bool ? View.GONE : View.VISIBLE);
    }


    /**
     * Listens only for Constants.TOKEN_LIST_REFRESH. When the fragment is not attached, no
     * receiver is created.
     */
    public void startNewTokenBroadcast() {
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter(Constants.TOKEN_LIST_REFRESH);
            pendingTokenBroadcastReceiver = new PendingTokenBroadcastReceiver();
            getActivity().registerReceiver(pendingTokenBroadcastReceiver, intentFilter);
        }
    }

    public void stopNewTokenBroadcast() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(pendingTokenBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Being an inner class lets it call the owning fragment's initializeAdapter. Intents with no
     * action are ignored.
     */
    public class PendingTokenBroadcastReceiver extends BroadcastReceiver {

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
