/*
 * Shows one token's details in a dialog, filling the list in two passes: first from the token's
 * own fields, then with extra rows from a server lookup. The TokenDetail from newInstance is read
 * back in onCreate. onCreateView draws the first rows at once and starts the lookup through the
 * activity-scoped MainViewModel. Both the first draw and every successful reply run
 * displayBasicInfo and then fillRecyclerView, so each redraw starts again from the token's own
 * rows.
 */
package quarivex.token.calling.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quarivex.app.interfaces.OnViewClickListener;
import quarivex.token.calling.R;
import quarivex.token.calling.adapter.TokenDetailsListAdapter;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.databinding.DialogTokenDetailsBinding;
import quarivex.token.calling.models.KeyValuePair;
import quarivex.token.calling.models.TokenDetail;
import quarivex.token.calling.viewmodel.MainViewModel;

public class TokenDetailsDialog extends DialogFragment {
    MainViewModel viewModel;
    private List<KeyValuePair> tokenDetailList;
    TokenDetail tokenDetail;
    DialogTokenDetailsBinding dialogTokenDetailsBinding;

    public static TokenDetailsDialog newInstance(TokenDetail data) {
        TokenDetailsDialog dialog = new TokenDetailsDialog();
        Bundle b = new Bundle();
        // The token travels as a Serializable argument under "data", the key onCreate reads it
        // back with.
        b.putSerializable("data", data);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing value becomes an empty TokenDetail so the getters called later have an object;
        // getArguments() is non-null when the dialog comes from newInstance.
        tokenDetail = (TokenDetail) getArguments().getSerializable("data");
        if (tokenDetail == null) {
            tokenDetail = new TokenDetail();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogTokenDetailsBinding = DialogTokenDetailsBinding.inflate(inflater, container, false);
        // Scoped to the host activity, so the dialog uses that activity's MainViewModel instead of
        // creating its own.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        dialogTokenDetailsBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The token's own rows are bound first, so something shows while getTokenDetails sets the
        // title and waits for the lookup.
        displayBasicInfo();
        fillRecyclerView();
        getTokenDetails();

        return dialogTokenDetailsBinding.getRoot();
    }

    private void displayBasicInfo() {
        tokenDetailList = new ArrayList<>();
        // Appointment and mobile rows appear only for non-empty values, while Series and Gen Time
        // are always added, even when null; a token without a mobile number gives three rows.
        if (!TextUtils.isEmpty(tokenDetail.getReferenceNo())) {
            tokenDetailList.add(new KeyValuePair("Appointment Number", tokenDetail.getReferenceNo()));
        }
        if (!TextUtils.isEmpty(tokenDetail.getMobileNo())) {
            tokenDetailList.add(new KeyValuePair("Mobile Number", tokenDetail.getMobileNo()));
        }
        tokenDetailList.add(new KeyValuePair("Series", tokenDetail.getSeries()));
        tokenDetailList.add(new KeyValuePair("Gen Time", tokenDetail.getTime()));

    }

    /**
     * Handed to the adapter; tapping a row does nothing in this dialog.
     */
    OnViewClickListener listener = new OnViewClickListener() {
        @Override
        public void setOnViewClickListener(View v, int pos) {
        }
    };

    private void getTokenDetails() {
        String tokenNo = tokenDetail.getName();
        dialogTokenDetailsBinding.txtTokenNo.setText(tokenNo);
        // Without a name (the empty stand-in token) there is nothing to look up.
        if (tokenNo == null) {
            return;
        }

        // The token number is the part of the name after the dash
        String[] arr = tokenNo.split("-");
        // For a name like "A-12" the value sent is "12", for a name without a dash the whole name.
        // The full name stays on screen.
        tokenNo = arr[arr.length - 1];

        // The query carries the stripped token number, the company id from MyPreference and the
        // token's series.
        MyPreference preference = new MyPreference(getContext());
        Map<String, String> param = new HashMap<>();
        param.put("tokenNo", tokenNo);
        param.put("companyId", String.valueOf(preference.getCompanyId()));
        param.put("series", tokenDetail.getSeries());
        // Observing with the view's lifecycle owner delivers replies only while the dialog's view
        // exists.
        viewModel.getTokenInfoList(param).observe(getViewLifecycleOwner(), response -> {
            // On a failed response or a missing data array, the rows already shown stay as they
            // are.
            if (!response.isSuccess()) {
                return;
            }
            JsonArray jsonElements = response.getData();
            if (jsonElements == null) {
                return;
            }
            // The TypeToken keeps the element type at run time, so Gson builds KeyValuePair
            // objects from the JSON array.
            Type type = new TypeToken<ArrayList<KeyValuePair>>() {
            }.getType();
            // Rebuilding the base rows first means a later reply replaces the earlier server rows
            // instead of appending a second copy.
            displayBasicInfo();
            tokenDetailList.addAll(new Gson().fromJson(jsonElements, type));
            fillRecyclerView();
        });

    }

    private void fillRecyclerView() {
        // Skips binding once the dialog is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        if (tokenDetailList == null) {
            tokenDetailList = new ArrayList<>();
        }
        TokenDetailsListAdapter adapter = new TokenDetailsListAdapter(tokenDetailList, listener);
        dialogTokenDetailsBinding.rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // After displayBasicInfo the list holds at least the Series and Gen Time rows.
        setEmptyView(tokenDetailList.isEmpty(), "No Record Found");
    }


    private void setEmptyView(boolean isEmpty, String msg) {
        dialogTokenDetailsBinding.rvList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        dialogTokenDetailsBinding.txtError.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        dialogTokenDetailsBinding.txtError.setText(msg);
    }

}
