/*
 * Shows held tokens and lets a row either open details or send a request to call the token back.
 * initializeAdapter fetches MainActivity's hold list, keeps the selected series, binds a new
 * HoldTokenAdapter and toggles the empty message. It runs once in onCreateView and again on each
 * refresh broadcast while the receiver is registered, from onCreate to onDestroy. holdToActive
 * only serialises a request and passes it to MainActivity.sendMessage; it leaves holdTokenList
 * untouched and redraws nothing.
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
import quarivex.token.calling.adapter.HoldTokenAdapter;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.dialog.TokenDetailsDialog;
import quarivex.token.calling.models.TokenDetail;

/**
 * Lists held tokens from MainActivity, filtered by MainActivity.selectedSeries. Rows open details
 * or call a token back to the counter, and the list redraws on the "quarivex.app.refresh.token"
 * broadcast.
 */
public class HoldFragment extends Fragment {

    private HoldTokenBroadcastReceiver holdTokenBroadcastReceiver;
    View rootView;
    RecyclerView recyclerViewHold;
    /**
     * The list the current adapter shows; both click paths index into it by position.
     */
    List<TokenDetail> holdTokenList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNewTokenBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hold, container, false);
        init();
        initializeAdapter();

        return rootView;
    }

    public void init() {
        recyclerViewHold = rootView.findViewById(R.id.recycleview_hold);
        recyclerViewHold.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewHold.setLayoutManager(layoutManager);
    }

    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View v, final int pos) {
            // A tap on the row layout opens the details dialog, and any other clickable view in
            // the row calls the token back. Switching on R.id values requires them to be
            // compile-time constants.
            switch (v.getId()) {
                case R.id.llLayout:
                    openTokenDetailsDialog(holdTokenList.get(pos));
                    break;
                default:
                    // The full token name of the row is sent, not the part after a dash.
                    holdToActive(holdTokenList.get(pos).getName());
                    break;
            }
        }
    };

    private void getList() {
        if (getActivity() != null) {
            // With "ALL" selected the field keeps MainActivity's hold list as returned, even null,
            // and initializeAdapter replaces null with an empty list.
            holdTokenList = ((MainActivity) getActivity()).getHoldList();
            if (!MainActivity.selectedSeries.equals("ALL")) {
                // Tokens whose series matches go into a new list, leaving MainActivity's list as
                // it was; with "A" selected and tokens in A, A and B, two remain.
                List<TokenDetail> filterList = new ArrayList<>();
                if (holdTokenList == null) {
                    holdTokenList = new ArrayList<>();
                }
                for (TokenDetail item : holdTokenList) {
                    if (item.getSeries().equals(MainActivity.selectedSeries)) {
                        filterList.add(item);
                    }
                }
                holdTokenList = filterList;
            }
        }
    }

    // Sends a message asking to call a held token back to the counter
    public void holdToActive(String tokenName) {
        // Apart from the name and the fixed usertype, every value comes from stored preferences or
        // MainActivity.holdTime.
        MyPreference preference=new MyPreference(getActivity());
        Map<String, String> jsonParams = new HashMap<>();
        // The usertype value "holdToActive" marks which request this message is.
        jsonParams.put("usertype", "holdToActive");
        jsonParams.put("asccode",String.valueOf(preference.getAsccode()));
        jsonParams.put("name", tokenName);
        jsonParams.put("company_id",String.valueOf(preference.getCompanyId()));
        jsonParams.put("counter",String.valueOf(preference.getCounter()));
        jsonParams.put("hold_time", MainActivity.holdTime);
        // The map becomes one JSON object of string fields; its key order follows HashMap
        // iteration, not the order of the put calls.
        String gsonString = new Gson().toJson(jsonParams);
        // Only the message is sent here; the list changes on screen when a refresh broadcast
        // reruns initializeAdapter.
        MainActivity.sendMessage(gsonString);

    }

    private void initializeAdapter() {
        // Any exception from fetching, filtering or binding is printed and logged instead of
        // leaving onCreateView or the broadcast callback.
        try {
            getList();
            if (holdTokenList == null) {
                holdTokenList = new ArrayList<>();
            }
            // A new adapter per rebuild keeps the positions passed to the listener in step with
            // holdTokenList.
            HoldTokenAdapter adapter = new HoldTokenAdapter(getActivity(), holdTokenList, listener);
            recyclerViewHold.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The count follows the filtered list, so a series with no held tokens shows the
            // message.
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
        txtNoData.setText("No Hold Tokens Found.");
        txtNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerViewHold.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public void startNewTokenBroadcast() {
        // Without an attached activity there is nowhere to register, so the fragment receives no
        // refreshes.
        if (getActivity() == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(Constants.TOKEN_LIST_REFRESH);
        holdTokenBroadcastReceiver = new HoldTokenBroadcastReceiver();
        getActivity().registerReceiver(holdTokenBroadcastReceiver, intentFilter);

    }

    public void stopNewTokenBroadcast() {
        if (getActivity() == null) {
            return;
        }
        getActivity().unregisterReceiver(holdTokenBroadcastReceiver);
    }

    public class HoldTokenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The action is checked for null before it is compared.
            if (action != null && action.equals(Constants.TOKEN_LIST_REFRESH)) {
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
