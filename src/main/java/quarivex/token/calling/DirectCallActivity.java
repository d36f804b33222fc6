/*
 * Keypad screen for calling a chosen token number at this counter. Digit buttons build a number in
 * txt_nextToken, where "0" means nothing has been typed. onNextClick sends a "direct" request with
 * that number, or with the current token plus one when nothing was typed, then shows it as current
 * and resets the entry to "0". onBellClick sends a "bell" request for the counter. The socket
 * listener, registered again in each onResume, toasts the server message for "bell" and "active"
 * replies. Key presses vibrate and beep according to stored settings, using the ToneGenerator made
 * in init and released in onDestroy.
 */
package quarivex.token.calling;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import quarivex.app.utils.Messages;
import quarivex.app.utils.MyDialog;
import quarivex.token.calling.application.MyApplication;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.interfaces.SocketServerResponse;
import quarivex.token.calling.modelResponse.ServiceResponse;

public class DirectCallActivity extends AppCompatActivity {

        TextView txt_currentToken, txt_nextToken, txt_status;
        ToneGenerator beep;

        /**
         * Sent as active_abbr with every direct call; nothing in this class changes it from "ALL".
         */
        String selectedSeries = "ALL";
        MyDialog dialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_direct_call);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Direct Call");
            }
            init();
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Registering in onResume means replies reach this screen again each time it returns
            // to the foreground.
            MyApplication.receive(socketServerResponse);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            beep.release();
        }

        private void init() {
            txt_currentToken = findViewById(R.id.txt_currentToken);
            txt_nextToken = findViewById(R.id.txt_nextToken);
            txt_status = findViewById(R.id.txt_status);
            // One tone generator is created here and reused for every key press until onDestroy
            // releases it.
            beep = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        }

        public static void sendMessage(String msg) {
            MyApplication.sendMessageToServer(msg);
        }

        /**
         * When the entry reads "0", a pressed digit replaces it; otherwise the digit is appended,
         * e.g. "0", then 4, then 2 gives "42".
         */
        public void onNumclick(View view) {
            playSound_Vibrate();
            Button b = findViewById(view.getId());
            if (txt_nextToken.getText().toString().equals("0")) {
                if (b.getText().toString() != "0") {
                    txt_nextToken.setText(b.getText().toString());
                }
            } else {
                txt_nextToken.append(b.getText().toString());
            }
        }

        public void onBellClick(View view) {
            MyPreference myPreference = new MyPreference(this);
            Map<String, String> params = new HashMap<>();
            params.put("usertype", "bell");
            params.put("counter", String.valueOf(myPreference.getCounter()));
            params.put("asccode", String.valueOf(myPreference.getAsccode()));
            sendMessage(new Gson().toJson(params));
        }

        /**
         * Removes the last digit and falls back to "0" when one digit is left, e.g. "42" becomes
         * "4", then "0".
         */
        public void onClear(View view) {
            if (txt_nextToken.getText().toString() != "0") {
                String str = txt_nextToken.getText().toString();
                if (str.length() == 1) {
                    txt_nextToken.setText("0");
                } else {
                    txt_nextToken.setText(str.substring(0, str.length() - 1));
                }
            }
        }

        public void onNextClick(View view) {
            try {

                // An entry of "0" means nothing was typed, so the call moves on from the shown
                // current token: a current value of "41" sends 42.
                int nextToken = 0;
                if (txt_nextToken.getText().toString().equals("0")) {
                    // Text that does not parse makes parseInt throw; the catch prints the trace,
                    // nothing is sent and both displays stay as they were.
                    nextToken = Integer.parseInt(txt_currentToken.getText().toString()) + 1;
                } else {
                    nextToken = Integer.parseInt(txt_nextToken.getText().toString());
                }
                MyPreference preference = new MyPreference(this);

                Map<String, String> params = new HashMap<>();
                params.put("usertype", "direct");
                params.put("company_id", String.valueOf(preference.getCompanyId()));
                params.put("asccode", String.valueOf(preference.getAsccode()));
                params.put("counter", String.valueOf(preference.getCounter()));
                params.put("active_abbr", selectedSeries);
                params.put("value", "false");
                // The token goes as a string, like every other value in the map.
                params.put("token", String.valueOf(nextToken));
                sendMessage(new Gson().toJson(params));

                // The displays update right after sending, without waiting for a reply; the
                // listener below does not handle "direct" replies.
                txt_currentToken.setText(String.valueOf(nextToken));
                txt_nextToken.setText("0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void playSound_Vibrate() {
            // Vibration and the key tone each follow their own stored setting, so either can play
            // without the other.
            if (MyPreference.isVibrateOn(this)) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
            }
            if (MyPreference.isKeypadToneOn(this)) {
                beep.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            }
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


                            // Both success and failure toast the server's message; messages with
                            // any other usertype are ignored.
                            if (usertype.equals("bell")) {
                                if (!serviceResponse.isSuccess()) {
                                    Messages.toast(DirectCallActivity.this, serviceResponse.getMessage());
                                    return;
                                }
                                Messages.toast(DirectCallActivity.this, serviceResponse.getMessage());
                            } else if (usertype.equals("active")) {
                                if (!serviceResponse.isSuccess()) {
                                    Messages.toast(DirectCallActivity.this, serviceResponse.getMessage());
                                    return;
                                }
                                Messages.toast(DirectCallActivity.this, serviceResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Messages.log("socketServerResponse:" + e.toString());
                        }
                    }
                });
            }

            // Nothing happens on reconnect; calls made while offline are not resent from here.
            @Override
            public void onConnect() {
            }
        };


        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The action bar's up arrow acts the same as the back button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }
