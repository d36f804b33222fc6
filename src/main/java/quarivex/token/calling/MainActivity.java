/*
 * Drives one counter's token screen over the socket link reached through MyApplication. Each clerk
 * action goes out as a JSON map holding a usertype plus the stored company_id, asccode and
 * counter, and each server reply comes back through socketServerResponse, which runs on the UI
 * thread. A reply with a data array replaces tokenList, and refreshTokens then shows this
 * counter's active token, restarts the chronometer and broadcasts TOKEN_LIST_REFRESH so the five
 * pager pages can redraw from the status getters. Transfer-list and logout replies open the
 * counter picker or clear the login instead. The static selectedSeries and holdTime live beyond
 * any one instance of this activity.
 */
package quarivex.token.calling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quarivex.app.utils.Messages;
import quarivex.app.utils.ValidationUtil;
import quarivex.token.calling.adapter.TransferTokenAdapter;
import quarivex.token.calling.application.MyApplication;
import quarivex.token.calling.common.Constants;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.databinding.ActivityMainBinding;
import quarivex.token.calling.databinding.DialogBreakBinding;
import quarivex.token.calling.databinding.DialogHoldBinding;
import quarivex.token.calling.databinding.DialogTransferBinding;
import quarivex.token.calling.fragment.ActiveTokenFragment;
import quarivex.token.calling.fragment.CalledTokenFragment;
import quarivex.token.calling.fragment.HoldFragment;
import quarivex.token.calling.fragment.PendingFragment;
import quarivex.token.calling.fragment.WaitingFragment;
import quarivex.token.calling.interfaces.SocketServerResponse;
import quarivex.token.calling.modelResponse.ServiceResponse;
import quarivex.token.calling.models.Series;
import quarivex.token.calling.models.TokenDetail;

/**
 * The counter's main screen: the five token lists in a pager, the current token with its running
 * time, and the clerk's actions (next, hold, pending, transfer, break, bell, direct call, logout).
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the series picker; onActivityResult only reads a result that carries this
     * code.
     */
    private static final int SERIES_REQUEST = 1;

    /**
     * Static, so the chosen series outlives recreation of this activity; it starts as "ALL", is
     * sent as active_abbr with each next-token request, and logout sets it back to "ALL".
     */
    public static String selectedSeries = "ALL";
    /**
     * Overwritten with the chronometer's text each time a hold is submitted.
     */
    public static String holdTime = Constants.PROCESSING_TIME;

    ActivityMainBinding binding;
    MyPreference preference;
    /**
     * Every token from the latest reply whose data is an array; it is replaced, never merged, and
     * the five status getters filter it on each call.
     */
    List<TokenDetail> tokenList = new ArrayList<>();
    /**
     * Filled from the TOKEN_COUNTERWISE_SERIES_LIST field of any successful reply and handed to
     * the series picker.
     */
    ArrayList<Series> seriesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preference = new MyPreference(this);
        binding.txtCounter.setText("Counter " + preference.getCounter());
        binding.txtSelectedSeries.setText(selectedSeries);
        binding.txtCurrentToken.setText(Constants.NO_TOKEN);
        // Tapping the series label opens the picker, whose result arrives in onActivityResult.
        binding.txtSelectedSeries.setOnClickListener(view -> openSeriesList());
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is handed to MyApplication on every resume, and the initial-data request
        // that follows makes the server send the full state again after this screen comes back
        // into view.
        MyApplication.receive(socketServerResponse);
        resend();
    }

    private void initViewPager() {
        // The five pages are built once; getItem returns these same instances, and their order
        // must match the bottom navigation menu order.
        final Fragment[] fragments = {new WaitingFragment(), new PendingFragment(), new HoldFragment(),
                new ActiveTokenFragment(), new CalledTokenFragment()};
        // A limit of length - 1, here 4, keeps all five pages alive whichever page is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.length - 1);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        binding.navigation.setOnItemSelectedListener(item -> {
            // Finds the index of the tapped menu item and shows the page with the same index, so
            // item 2 opens HoldFragment.
            for (int i = 0; i < binding.navigation.getMenu().size(); i++) {
                if (binding.navigation.getMenu().getItem(i) == item) {
                    binding.viewPager.setCurrentItem(i);
                }
            }
            return true;
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The reverse link: swiping checks the matching menu item, keeping pager and
                // navigation in step both ways.
                binding.navigation.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Next asks for the next token in the chosen series; active_abbr is "ALL" until the
            // clerk picks one.
            case R.id.action_next:
                Map<String, String> params = counterParams(Constants.NEXT_TOKEN_RESPONSE);
                params.put("active_abbr", selectedSeries);
                sendMessage(new Gson().toJson(params));
                return true;
            case R.id.action_hold:
                openHoldDialog();
                return true;
            case R.id.action_pending:
                // Pending acts on the token shown now, since tokenParams adds its name.
                sendMessage(new Gson().toJson(tokenParams(Constants.PENDING_TOKEN_RESPONSE)));
                return true;
            case R.id.action_transfer:
                // This only asks for the list of counters; the transfer itself is sent from
                // openTransferDialog once the reply arrives and a counter is picked.
                sendMessage(new Gson().toJson(counterParams(Constants.TRANSFER_TOKEN_LIST)));
                return true;
            case R.id.action_break:
                openBreakDialog();
                return true;
            case R.id.action_bell:
                sendMessage(new Gson().toJson(counterParams(Constants.BELL_TOKEN_RESPONSE)));
                return true;
            case R.id.action_direct_call:
                startActivity(new Intent(this, DirectCallActivity.class));
                return true;
            case R.id.action_logout:
                // Nothing is cleared here; the local logout runs only when the server's
                // LOGOUT_RESPONSE reply comes back.
                sendMessage(new Gson().toJson(counterParams(Constants.LOGOUT_RESPONSE)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so it can be called without a reference to this activity.
     */
    public static void sendMessage(String msg) {
        MyApplication.sendMessageToServer(msg);
    }

    /**
     * Base body for every request; the stored values are turned to strings, so counter 3 is sent
     * as "3".
     */
    private Map<String, String> counterParams(String usertype) {
        Map<String, String> params = new HashMap<>();
        params.put("usertype", usertype);
        params.put("company_id", String.valueOf(preference.getCompanyId()));
        params.put("asccode", String.valueOf(preference.getAsccode()));
        params.put("counter", String.valueOf(preference.getCounter()));
        return params;
    }

    /**
     * Asks for the full current state; called on each resume and on each socket connect.
     */
    private void resend() {
        sendMessage(new Gson().toJson(counterParams(Constants.INITIAL_DATA_RESPONSE)));
    }

    //an action on the current token
    private Map<String, String> tokenParams(String usertype) {
        Map<String, String> params = counterParams(usertype);
        // The name is read from the screen, so with no current token it carries the
        // Constants.NO_TOKEN text.
        params.put("name", binding.txtCurrentToken.getText().toString());
        return params;
    }

    private void openHoldDialog() {
        final DialogHoldBinding holdBinding = DialogHoldBinding.inflate(getLayoutInflater());
        final Dialog dialog = showDialog(holdBinding.getRoot(), holdBinding.btnClose);
        holdBinding.btnSubmit.setOnClickListener(view -> {
            // An empty or blank reason shows the error and returns with the dialog still open.
            if (ValidationUtil.isEmptyEditext(holdBinding.txtReason, "Reason required.")) {
                return;
            }
            // Captures the running time at submit, e.g. "05:12", into the static holdTime and
            // sends it as hold_time.
            holdTime = binding.simpleChronometer.getText().toString();
            Map<String, String> params = tokenParams(Constants.HOLD_TOKEN_RESPONSE);
            // Validation trims only for its check; the reason is sent exactly as typed.
            params.put("reason", holdBinding.txtReason.getText().toString());
            params.put("hold_time", holdTime);
            sendMessage(new Gson().toJson(params));
            dialog.dismiss();
        });
    }

    private void openBreakDialog() {
        final DialogBreakBinding breakBinding = DialogBreakBinding.inflate(getLayoutInflater());
        final Dialog dialog = showDialog(breakBinding.getRoot(), breakBinding.btnClose);
        breakBinding.btnSubmit.setOnClickListener(view -> {
            if (ValidationUtil.isEmptyEditext(breakBinding.txtReason, "Reason required.")) {
                return;
            }
            // A break belongs to the counter, so no token name is added.
            Map<String, String> params = counterParams(Constants.BREAK_TOKEN_RESPONSE);
            params.put("reason", breakBinding.txtReason.getText().toString());
            sendMessage(new Gson().toJson(params));
            dialog.dismiss();
        });
    }

    private void openTransferDialog(final List<String> counters) {
        DialogTransferBinding transferBinding = DialogTransferBinding.inflate(getLayoutInflater());
        final Dialog dialog = showDialog(transferBinding.getRoot(), transferBinding.btnClose);
        // The adapter gets a copy of the list, while a click reads the counter name from the
        // original list at the clicked position.
        transferBinding.recyclerView.setAdapter(new TransferTokenAdapter(new ArrayList<>(counters), (view, position) -> {
            Map<String, String> params = tokenParams(Constants.TRANSFER_TOKEN_RESPONSE);
            params.put("transfer_counter", counters.get(position));
            sendMessage(new Gson().toJson(params));
            dialog.dismiss();
        }));
        transferBinding.txtNoDataMsg.setText("No Counter Found.");
        // The "No Counter Found." message shows only when the server returned an empty list.
        transferBinding.txtNoDataMsg.setVisibility(counters.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared setup for the three dialogs: the close button dismisses, and the dialog is returned
     * so each submit handler can dismiss it after sending.
     */
    private Dialog showDialog(View view, View closeButton) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    private void openSeriesList() {
        Intent intent = new Intent(this, SeriesListActivity.class);
        intent.putExtra("data", seriesList);
        // A copy of tokenList is sent, so the picker works on a snapshot of the tokens as they
        // were when it opened.
        intent.putExtra("tokenlist", new ArrayList<>(tokenList));
        startActivityForResult(intent, SERIES_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no Intent leaves the series as it was.
        if (requestCode == SERIES_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            selectedSeries = data.getStringExtra("series");
            binding.txtSelectedSeries.setText(selectedSeries);
            // Announces the series change so listeners on TOKEN_LIST_REFRESH can redraw without
            // waiting for a server reply.
            sendBroadcast(new Intent(Constants.TOKEN_LIST_REFRESH));
        }
    }

    /**
     * Clears counter, department and user, but not company id or asccode, then returns to the
     * counter login screen and closes this one.
     */
    private void logout() {
        preference.setCounter(0);
        preference.setDepartmentId(0);
        preference.setUserId("");
        preference.setUserName("");
        selectedSeries = "ALL";
        startActivity(new Intent(this, CounterLoginActivity.class));
        finish();
    }

    //shows this counter's active token and its running time, then redraws the five lists
    private void refreshTokens() {
        // The loop keeps the last active token whose counter string equals this counter, e.g. "3",
        // if several match.
        TokenDetail current = null;
        for (TokenDetail td : getActiveTokenList()) {
            if (td.getCounter().equals(String.valueOf(preference.getCounter()))) {
                current = td;
            }
        }
        binding.txtCurrentToken.setText(current == null ? Constants.NO_TOKEN : current.getName());
        binding.txtTime.setText(current == null ? "" : current.getTime());
        // The base is moved back by the token's processing time in milliseconds, so a processing
        // time of 75 shows 01:15 and keeps counting; with no token it shows 00:00 and is stopped.
        binding.simpleChronometer.setBase(SystemClock.elapsedRealtime()
                - (current == null ? 0 : current.getProcessingTime() * 1000));
        if (current == null) {
            binding.simpleChronometer.stop();
        } else {
            binding.simpleChronometer.start();
        }
        sendBroadcast(new Intent(Constants.TOKEN_LIST_REFRESH));
    }

    private List<TokenDetail> getTokens(String status) {
        List<TokenDetail> list = new ArrayList<>();
        for (TokenDetail td : tokenList) {
            // Status matching ignores case.
            if (td.getTokenStatus().equalsIgnoreCase(status)) {
                list.add(td);
            }
        }
        return list;
    }

    public List<TokenDetail> getWaitingList() {
        return getTokens(Constants.WAITING_TOKEN_STATUS);
    }

    public List<TokenDetail> getPendingList() {
        return getTokens(Constants.PENDING_TOKEN_STATUS);
    }

    public List<TokenDetail> getHoldList() {
        return getTokens(Constants.HOLD_TOKEN_STATUS);
    }

    public List<TokenDetail> getActiveTokenList() {
        return getTokens(Constants.ACTIVE_TOKEN_STATUS);
    }

    public List<TokenDetail> getCalledTokenList() {
        return getTokens(Constants.CALLED_TOKEN_STATUS);
    }

    SocketServerResponse socketServerResponse = new SocketServerResponse() {
        @Override
        public void onMessage(final String msg) {
            // Views may only be touched on the UI thread, so all reply handling is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonObject jsonObject = new Gson().fromJson(msg, JsonObject.class);
                        // Messages with no usertype field are dropped without any other effect.
                        if (!jsonObject.has("usertype")) {
                            return;
                        }
                        String usertype = jsonObject.get("usertype").getAsString();
                        // The same JSON is read a second time as ServiceResponse just to get
                        // success and message.
                        ServiceResponse serviceResponse = new Gson().fromJson(jsonObject, ServiceResponse.class);
                        // A failed reply only shows its message; lists, series and the current
                        // token stay as they were.
                        if (!serviceResponse.isSuccess()) {
                            Messages.toast(MainActivity.this, serviceResponse.getMessage());
                            return;
                        }
                        if (usertype.equals(Constants.TRANSFER_TOKEN_LIST)) {
                            // Here data is a list of counter names, not tokens, so it is read as
                            // strings and the picker opens.
                            openTransferDialog(new Gson().<List<String>>fromJson(jsonObject.get("data"),
                                    new TypeToken<List<String>>() {
                                    }.getType()));
                            return;
                        }
                        if (usertype.equals(Constants.LOGOUT_RESPONSE)) {
                            logout();
                            return;
                        }
                        // The series list may arrive with any usertype; its abbreviations are
                        // stored comma-joined, e.g. "A,B".
                        if (jsonObject.has(Constants.TOKEN_COUNTERWISE_SERIES_LIST)) {
                            seriesList = new Gson().fromJson(jsonObject.get(Constants.TOKEN_COUNTERWISE_SERIES_LIST),
                                    new TypeToken<ArrayList<Series>>() {
                                    }.getType());
                            List<String> abbreviations = new ArrayList<>();
                            for (Series series : seriesList) {
                                abbreviations.add(series.getAbbreviation());
                            }
                            preference.setSeries(TextUtils.join(",", abbreviations));
                        }
                        // data counts as a token list only when it is a JSON array; any other data
                        // leaves tokenList unchanged.
                        if (jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
                            tokenList = new Gson().fromJson(jsonObject.get("data"),
                                    new TypeToken<List<TokenDetail>>() {
                                    }.getType());
                            refreshTokens();
                        }
                        // A success message is shown after the lists have been updated.
                        if (!TextUtils.isEmpty(serviceResponse.getMessage())) {
                            Messages.toast(MainActivity.this, serviceResponse.getMessage());
                        }
                    } catch (Exception e) {
                        // Any parse or cast error is logged and the message is dropped, leaving
                        // the screen as it was.
                        e.printStackTrace();
                        Messages.log("socketServerResponse:" + e.toString());
                    }
                }
            });
        }

        @Override
        public void onConnect() {
            // After each connect the full state is asked for again.
            resend();
        }
    };
}
