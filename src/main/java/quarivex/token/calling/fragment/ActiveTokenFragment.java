/*
 * Rebuilds the active-token list from scratch each time it is drawn. initializeAdapter fetches
 * MainActivity's list, narrows it to the selected series, binds a new ActiveTokenAdapter and
 * toggles the empty message. onCreateView runs this once after init prepares the RecyclerView. The
 * receiver registered in onCreate runs it again on each refresh until onDestroy unregisters it, so
 * it listens for the whole fragment lifetime, not only while resumed. Tapping a row opens
 * TokenDetailsDialog for the token at that position.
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
import quarivex.token.calling.adapter.ActiveTokenAdapter;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.dialog.TokenDetailsDialog;
import quarivex.token.calling.models.TokenDetail;

/**
 * Lists the active tokens held by MainActivity, filtered by MainActivity.selectedSeries. It
 * redraws whenever the "quarivex.app.refresh.token" broadcast arrives.
 */
public class ActiveTokenFragment extends Fragment {

    private ActiveTokenBroadcastReceiver activeTokenBroadcastReceiver;
    View rootView;
    RecyclerView recyclerViewActive;
    /**
     * The list the current adapter shows; getList reassigns it on every rebuild.
     */
    List<TokenDetail> activeTokenList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNewTokenBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_active_token, container, false);
        init();
        initializeAdapter();

        return rootView;
    }

    public void init() {
        recyclerViewActive = rootView.findViewById(R.id.recycelview_completed);
        recyclerViewActive.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewActive.setLayoutManager(layoutManager);
    }

    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View v, final int pos) {
            // pos comes from the adapter built on activeTokenList, so it indexes the same filtered
            // list.
            openTokenDetailsDialog(activeTokenList.get(pos));
        }
    };

    private void getList() {
        if (getActivity() != null) {
            // With "ALL" selected the field takes whatever MainActivity returns, even null, which
            // initializeAdapter then turns into an empty list.
            activeTokenList = ((MainActivity) getActivity()).getActiveTokenList();
            if (!MainActivity.selectedSeries.equals("ALL")) {
                // Filtering collects matches into a new list and leaves MainActivity's list
                // untouched; with series "B" selected and tokens in A, B and B, two tokens remain.
                List<TokenDetail> filterList = new ArrayList<>();
                if (activeTokenList == null) {
                    activeTokenList = new ArrayList<>();
                }
                for (TokenDetail item : activeTokenList) {
                    if (item.getSeries().equals(MainActivity.selectedSeries)) {
                        filterList.add(item);
                    }
                }
                activeTokenList = filterList;
            }
        }
    }

    private void initializeAdapter() {
        // An exception while fetching, filtering or binding is printed and logged instead of
        // leaving onCreateView or the broadcast callback.
        try {
            getList();
            if (activeTokenList == null) {
                activeTokenList = new ArrayList<>();
            }
            // A fresh adapter on each rebuild makes the RecyclerView show exactly the list getList
            // just produced.
            ActiveTokenAdapter adapter = new ActiveTokenAdapter(getActivity(), activeTokenList, listener);
            recyclerViewActive.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
        txtNoData.setText("No Active Tokens Found.");
        txtNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerViewActive.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public void startNewTokenBroadcast() {
        // Called from onCreate, when the fragment is normally attached; without an activity no
        // receiver is registered.
        if (getActivity() == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(Constants.TOKEN_LIST_REFRESH);
        activeTokenBroadcastReceiver = new ActiveTokenBroadcastReceiver();
        getActivity().registerReceiver(activeTokenBroadcastReceiver, intentFilter);

    }

    public void stopNewTokenBroadcast() {
        if (getActivity() == null) {
            return;
        }
        getActivity().unregisterReceiver(activeTokenBroadcastReceiver);
    }

    public class ActiveTokenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Besides matching the filter, the check keeps a null action from reaching equals.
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
