/*
 * Signs a company in over the socket connection shared through MyApplication, then opens the
 * counter login screen. onCreate registers socketServerResponse as the listener. If a stored
 * asccode is above zero, it resends the saved credentials straight away when connected, or shows
 * the dialog until onConnect closes it and resends them. A manual login sends a JSON map with
 * usertype "company". A successful "company" reply stores asccode, company id and name, then
 * starts CounterLoginActivity and finishes this screen.
 */
package quarivex.token.calling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import quarivex.app.utils.Messages;
import quarivex.app.utils.MyDialog;
import quarivex.app.utils.ValidationUtil;
import quarivex.token.calling.application.MyApplication;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.interfaces.SocketServerResponse;
import quarivex.token.calling.modelResponse.ServiceResponse;

public class CompanyLoginActivity extends AppCompatActivity {

    MyDialog dialog;
    TextView txtStatus;
    TextInputEditText txtAsccode, txtPassword;
    /**
     * Debounce flag, set on each accepted login tap and cleared 2000 ms later; taps inside that
     * window send nothing.
     */
    boolean isClicked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_login);
        init();

        // The listener is registered before the automatic request below, so the reply to
        // sendRequest reaches this activity.
        MyApplication.receive(socketServerResponse);


        // An asccode above zero is only written by loginResponse after a successful login, so the
        // saved credentials are replayed; otherwise the form waits for manual entry.
        if (new MyPreference(this).getAsccode() > 0) {
            if (MyApplication.isConnected) {
                sendRequest();
            } else {
                // Without a connection the dialog stays up until onConnect closes it and sends the
                // request.
                dialog.show();
            }
        }

    }


    private void init() {
        txtStatus = findViewById(R.id.txt_status);
        txtAsccode = findViewById(R.id.txt_asccode);
        txtPassword = findViewById(R.id.txt_password);
        dialog = new MyDialog(this);
    }



    public void loginClick(View view) {
        txtStatus.setText("");
        if (ValidationUtil.isEmptyEditext(txtAsccode, "Asccode required.")) {
            return;
        }
        if (ValidationUtil.isEmptyEditext(txtPassword, "Password required")) {
            return;
        }

        // This check runs after validation, so empty fields still show their errors during the
        // 2000 ms lockout.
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
        params.put("usertype", "company");
        params.put("asccode", txtAsccode.getText().toString());
        params.put("password", txtPassword.getText().toString());
        // The password is saved before any reply so sendRequest can replay it later; the asccode
        // is only saved on success, in loginResponse.
        myPreference.setCompanyPassword(txtPassword.getText().toString());
        sendMessage(new Gson().toJson(params));

    }

    private void loginResponse(JsonObject data) {
        try {
            MyPreference myPreference = new MyPreference(this);
            // A missing key or wrong type throws, is logged, and skips nextActivity, so the user
            // stays here; fields written before the failing key remain saved.
            myPreference.setAsccode(data.get("asccode").getAsInt());
            myPreference.setCompanyId(data.get("company_id").getAsInt());
            myPreference.setCompanyName(data.get("company_name").getAsString());
            nextActivity();
        } catch (Exception e) {
            e.printStackTrace();
            Messages.log("loginResponse:" + e.toString());
        }
    }


    private void nextActivity() {
        startActivity(new Intent(CompanyLoginActivity.this, CounterLoginActivity.class));
        // Finishing removes this screen, so pressing back from the counter login does not return
        // to it.
        finish();
    }

private void sendMessage(String msg){
    MyApplication.sendMessageToServer(msg);
}
    private void  sendRequest() {
        MyPreference myPreference = new MyPreference(this);
        Map<String, String> params = new HashMap<>();
        params.put("usertype", "company");
        params.put("asccode", String.valueOf(myPreference.getAsccode()));
        params.put("password", myPreference.getCompanyPassword());
        sendMessage(new Gson().toJson(params));
    }



    SocketServerResponse socketServerResponse = new SocketServerResponse() {
        @Override
        public void onMessage(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonObject jsonObject = new Gson().fromJson(msg, JsonObject.class);
                        // Messages without usertype are ignored. usertype is lowercased, so
                        // "Company" also matches "company".
                        if (!jsonObject.has("usertype")) {
                            return;
                        }
                        String usertype = jsonObject.get("usertype").getAsString().toLowerCase();
                        ServiceResponse serviceResponse = new Gson().fromJson(jsonObject, ServiceResponse.class);
                        if (usertype.equals("company")) {
                            if (!serviceResponse.isSuccess()) {
                                // On failure the server message is shown and the typed fields are
                                // kept for another try.
                                txtStatus.setText(serviceResponse.getMessage());
                                return;
                            }
                            txtAsccode.setText("");
                            txtPassword.setText("");
                            loginResponse(jsonObject.getAsJsonObject("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Messages.log("socketServerResponse:" + e.toString());
                    }
                }
            });
        }

        @Override
        public void onConnect() {
            // Repeats the onCreate check, so a connection that arrives after launch still triggers
            // the automatic login with the stored credentials.
            dialog.close();
            MyPreference myPreference = new MyPreference(CompanyLoginActivity.this);
            if (myPreference.getAsccode() > 0) {
                sendRequest();
            }
        }
    };

}
