/*
 * Second login step: signs a user into one counter of the company stored by CompanyLoginActivity,
 * then opens MainActivity. onCreate registers the socket listener. If a department id above zero
 * is already stored, it goes straight to MainActivity; otherwise it requests the company's counter
 * list, and the reply fills the spinner. counterLoginClick sends a "verifyUser" request with
 * username, chosen counter, company id, asccode and password, and a successful reply is stored by
 * loginResponse before moving on. Both reply kinds arrive through one listener and are told apart
 * by their lowercased usertype.
 */
package quarivex.token.calling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quarivex.app.utils.Messages;
import quarivex.app.utils.ValidationUtil;
import quarivex.token.calling.application.MyApplication;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.interfaces.SocketServerResponse;
import quarivex.token.calling.modelResponse.ServiceResponse;

public class CounterLoginActivity extends AppCompatActivity {

    MyPreference preference;
    TextView txtStatus;
    TextView txt_asccode;
    TextInputEditText txt_username, txtPassword;
    Spinner spinner;
    /**
     * Replaced whole by each counter reply; counterResponse puts a placeholder at index 0 before
     * binding it to the spinner.
     */
    List<String> counterList = new ArrayList<>();
    boolean isClicked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_login);
        init();
        setData();

        MyApplication.receive(socketServerResponse);


        // The department id is only written by loginResponse after a successful verification, so a
        // positive value means this screen can be bypassed.
        if (preference.getDepartmentId() > 0) {
            nextActivity(MainActivity.class);
        } else {
            counterlist();
        }
    }

    private void init() {
        txtStatus = findViewById(R.id.txt_status);
        txtPassword = findViewById(R.id.txt_password);
        txt_username = findViewById(R.id.txt_username);
        txt_asccode = findViewById(R.id.txt_asccode);
        spinner = findViewById(R.id.spinner);
        preference = new MyPreference(this);
    }

    public void setData() {
        // Shows the asccode saved by the company login, or "0" if none is stored.
        txt_asccode.setText(String.valueOf(preference.getAsccode()));

    }

    public void counterLoginClick(View view) {
        txtStatus.setText("");
        if (ValidationUtil.isEmptyEditext(txt_username, "Username required.")) {
            return;
        }
        if (ValidationUtil.isEmptyEditext(txtPassword, "Password required")) {
            return;
        }
        if (ValidationUtil.isSpinnerIndexZero(spinner)) {
            Messages.toast(this, "Please Select counter");
            return;
        }
        // Checked after the field and spinner checks, so validation messages still appear during
        // the 2000 ms lockout.
        if (isClicked){
            return;
        }
        isClicked = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isClicked=false;
            }
        },2000);


        MyPreference myPreference = new MyPreference(this);
        Map<String, String> params = new HashMap<>();
        params.put("usertype", "verifyUser");
        params.put("username", txt_username.getText().toString());
        // The selected item's text is sent as the counter, e.g. "3" when the server listed "3".
        params.put("counter", String.valueOf(spinner.getSelectedItem()));
        params.put("company_id", String.valueOf(myPreference.getCompanyId()));
        params.put("asccode", String.valueOf(myPreference.getAsccode()));
        params.put("password", txtPassword.getText().toString());

        // Saved before the reply arrives, so it is kept even if verification then fails.
        myPreference.setCounterPassword(txtPassword.getText().toString());
        sendMessage(new Gson().toJson(params));
    }

    public void logoutClick(View view) {
        // Wipes the stored preferences and returns to company login; with no positive asccode
        // stored, that screen shows its form rather than logging in automatically.
        preference.clearAll();
        nextActivity(CompanyLoginActivity.class);
    }

    private void loginResponse(JsonObject data) {
        try {
            preference.setCompanyId(data.get("company_id").getAsInt());
            preference.setCounter(data.get("counter").getAsInt());
            preference.setUserName(data.get("username").getAsString());
            // onCreate checks this department id on later launches to skip this screen. A missing
            // key throws before this point, is logged, and the user stays here.
            preference.setDepartmentId(data.get("department_id").getAsInt());
            preference.setUserId(data.get("userId").getAsString());

            nextActivity(MainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("loginResponse:" + e.toString());
        }
    }

    private void sendMessage(String msg) {
        MyApplication.sendMessageToServer(msg);
    }

    private void nextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    private void counterlist() {
        // Reset before the request; the reply's data array replaces it, and counterResponse then
        // binds it.
        counterList = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("usertype", "counter");
        params.put("company_id", String.valueOf(preference.getCompanyId()));
        sendMessage(new Gson().toJson(params));


    }

    private void counterResponse() {
        // Gson gives null when the data field is absent or JSON null, so this guard lets the
        // spinner still show the placeholder on its own.
        if (counterList == null) {
            counterList = new ArrayList<>();
        }
        // Inserting at index 0 shifts the server's counters down one place, e.g. ["1","2"] becomes
        // ["Select Counter","1","2"].
        counterList.add(0, "Select Counter");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, counterList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }


    SocketServerResponse socketServerResponse = new SocketServerResponse() {
        @Override
        public void onMessage(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonObject jsonObject = new Gson().fromJson(msg, JsonObject.class);
                        if (!jsonObject.has("usertype")) {
                            return;
                        }
                        String usertype = jsonObject.get("usertype").getAsString().toLowerCase();
                        ServiceResponse serviceResponse = new Gson().fromJson(jsonObject, ServiceResponse.class);
                        if (usertype.equals("counter")) {
                            // A failed counter-list reply is dropped without a message, and the
                            // spinner is left as it was.
                            if (!serviceResponse.isSuccess()) {
                                return;
                            }

                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            counterList = new Gson().fromJson(jsonObject.get("data"), type);
                            counterResponse();
                        }
                        else if (usertype.equals("verifyUser".toLowerCase())) {
                            if (!serviceResponse.isSuccess()) {
                                txtStatus.setText(serviceResponse.getMessage());
                                return;
                            }
                            loginResponse(jsonObject.getAsJsonObject("data"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Messages.log("socketServerResponse:" + e.toString());
                    }
                }
            });
        }

        // Nothing is resent on reconnect; a counter list lost while offline is not requested again
        // from here.
        @Override
        public void onConnect() {
        }
    };
}
