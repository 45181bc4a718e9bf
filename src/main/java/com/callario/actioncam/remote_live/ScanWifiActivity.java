/*
 * Lets the user choose or type a Wi-Fi network name and password and hands them back to the caller
 * as an activity result. While the activity is started, a receiver listens for scan results and
 * rebuilds the list with named 2.4 GHz networks and a signal icon. Tapping a listed network opens
 * a dialog that shows its name read-only and asks only for a password; tapping the hotspot row
 * opens the same dialog with an editable name field. The type field records which dialog is open
 * and is read by the dialog builder, the text watchers and onPositiveClick, so it is set before
 * each dialog is built. The confirm button is enabled only while the password has at least 8
 * characters, plus a non-empty name in the editable mode; onPositiveClick then finishes with
 * result code 7181.
 */
package com.callario.actioncam.remote_live;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanWifiActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Mode 0 takes the name from the tapped list row and shows it as text, so only the password is
     * typed; mode 1 has the user type both.
     */
    private static final int SCAN_WIFI_DIALOG_TYPE_ONLY_PWD = 0;
    private static final int SCAN_WIFI_DIALOG_TYPE_SSID_PWD = 1;
    private LinearLayout scan_wifi_hot_point;
    private Toolbar scan_wifi_toolbar;
    private ListView scan_wifi_list;

    /**
     * Backing list of the list adapter. The receiver mutates it in place and then calls
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    private SimpleAdapter simpleAdapter;
    private ScanWifiReceiver scanWifiReceiver;
    /**
     * Overwritten by each list or hotspot click before inputInfoDialog runs.
     */
    private int type = SCAN_WIFI_DIALOG_TYPE_SSID_PWD;
    /**
     * These dialog fields are replaced with the views of each newly built dialog, so they always
     * refer to the latest one.
     */
    private AlertDialog alertDialog;
    private TextView scan_wifi_dialog_ssid_text;
    private TextView scan_wifi_dialog_positive;
    private EditText scan_wifi_dialog_pwd_edit;
    private EditText scan_wifi_dialog_ssid_edit;

    /**
     * Used by onStart, the refresh menu item and the receiver. onCreate sets it before onStart
     * first runs.
     */
    private WifiManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_wifi);

        // Scan results need location permission from Android 6 on. The request is not awaited, and
        // setup continues at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    727);

        WifiManager mWifiManager = (WifiManager) (getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        // A disabled radio only triggers a hint; the screen still opens and scanning still starts.
        if (mWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED)
            Toast.makeText(this, getString(R.string.rl_wifi_open_please), Toast.LENGTH_SHORT).show();

        initView();
        manager = (WifiManager) (getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_wifi_refresh, menu);
        return true;
    }

    private void initView() {
        scan_wifi_toolbar = findViewById(R.id.scan_wifi_toolbar);
        scan_wifi_toolbar.setTitle(R.string.rl_live_wifi);
        setSupportActionBar(scan_wifi_toolbar);
        // The action bar was just set from the toolbar, so requireNonNull does not throw here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        scan_wifi_list = findViewById(R.id.scan_wifi_list);

        // Each row binds the name key to its text view and the strength key, which holds a
        // drawable resource id, to the signal icon.
        simpleAdapter = new SimpleAdapter(this, data,
                R.layout.layout_scan_wifi_list_item,
                new String[]{"scan_wifi_list_item_name", "scan_wifi_list_item_strength"},
                new int[]{R.id.scan_wifi_list_item_name, R.id.scan_wifi_list_item_strength});
        scan_wifi_list.setAdapter(simpleAdapter);
        scan_wifi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mode is set before inputInfoDialog because the dialog's layout and button
                // rule depend on it.
                type = SCAN_WIFI_DIALOG_TYPE_ONLY_PWD;
                ScanWifiActivity.this.inputInfoDialog(String
                        .valueOf(data.get(position).get("scan_wifi_list_item_name")));
            }
        });
        scan_wifi_hot_point = findViewById(R.id.scan_wifi_hot_point);
        scan_wifi_hot_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = SCAN_WIFI_DIALOG_TYPE_SSID_PWD;
                // No name is passed because this mode hides the read-only name view and uses the
                // editable field instead.
                inputInfoDialog(null);
            }
        });
    }


    /**
     * Dismisses the dialog and, for either known mode, finishes with result code 7181. The "ssid"
     * and "password" extras are added only when both fields are non-empty, so an empty field still
     * finishes with an intent that has no extras. For example, list row "Cam" with password
     * "abcdefgh" returns ssid=Cam and password=abcdefgh.
     */
    public void onPositiveClick(View view) {
        alertDialog.dismiss();
        Intent intent = new Intent();
        if (type == SCAN_WIFI_DIALOG_TYPE_SSID_PWD) {
            if (scan_wifi_dialog_ssid_edit != null && scan_wifi_dialog_pwd_edit != null
                    && !TextUtils.isEmpty(scan_wifi_dialog_ssid_edit.getText())
                    & !TextUtils.isEmpty(scan_wifi_dialog_pwd_edit.getText())) {
                String ssid = scan_wifi_dialog_ssid_edit.getText().toString();
                String pwd = scan_wifi_dialog_pwd_edit.getText().toString();
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", pwd);
            }
        } else if (type == SCAN_WIFI_DIALOG_TYPE_ONLY_PWD) {
            if (scan_wifi_dialog_ssid_text != null && scan_wifi_dialog_pwd_edit != null
                    && !TextUtils.isEmpty(scan_wifi_dialog_ssid_text.getText()) &
                    !TextUtils.isEmpty(scan_wifi_dialog_pwd_edit.getText())) {
                String ssid = scan_wifi_dialog_ssid_text.getText().toString();
                String pwd = scan_wifi_dialog_pwd_edit.getText().toString();
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", pwd);
            }
        } else {
            // Any other mode returns after dismissing the dialog, without setting a result or
            // finishing.
            return;
        }
        setResult(7181, intent);
        finish();
    }

    /**
     * Inflates a fresh dialog on each call and rebinds the shared view fields to it. The ssid
     * argument is used only in mode 0.
     */
    private void inputInfoDialog(String ssid) {
        View view = getLayoutInflater().inflate(R.layout.layout_wifi_dialog, null);
        scan_wifi_dialog_ssid_text = view.findViewById(R.id.scan_wifi_dialog_ssid_text);
        LinearLayout scan_wifi_ssid_linear = view.findViewById(R.id.scan_wifi_ssid_linear);

        scan_wifi_dialog_ssid_edit = view.findViewById(R.id.scan_wifi_dialog_ssid_edit);
        scan_wifi_dialog_pwd_edit = view.findViewById(R.id.scan_wifi_dialog_pwd_edit);
        ImageView scan_wifi_dialog_pwd_visibility = view.findViewById(R.id.scan_wifi_dialog_pwd_visibility);
        TextView scan_wifi_dialog_negative = view.findViewById(R.id.scan_wifi_dialog_negative);
        scan_wifi_dialog_positive = view.findViewById(R.id.scan_wifi_dialog_positive);
        // Rejects input made up only of Chinese characters
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Because matches() must cover the whole inserted chunk, typing "a中" at once
                // passes unchanged. A chunk made only of characters in this range is replaced by
                // "", and returning null keeps the input as typed.
                String str = "[\\u4e00-\\u9fa5]+";
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.matches()) return "";
                else return null;
            }
        }};
        scan_wifi_dialog_pwd_edit.setFilters(filters);
        // Sets the initial button state. It must run after scan_wifi_dialog_positive is found,
        // because setPositiveClickable uses it. The new field is empty, so the button starts
        // disabled.
        positive_listener_pwd(type, scan_wifi_dialog_pwd_edit.getText());

        if (type == SCAN_WIFI_DIALOG_TYPE_SSID_PWD) {
            // The name field needs its own watcher because the password watcher fires only on
            // password edits. It applies the same rule as positive_listener_pwd in this mode.
            scan_wifi_dialog_ssid_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged
                        (CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Editable pwdEditable = scan_wifi_dialog_pwd_edit.getText();
                    if (TextUtils.isEmpty(editable) | TextUtils.isEmpty(pwdEditable) | pwdEditable.toString().length() < 8) {
                        setPositiveClickable(false);
                    } else {
                        setPositiveClickable(true);
                    }
                }
            });
        }
        // The activity itself is the password watcher; its afterTextChanged re-evaluates the
        // button state for the current mode.
        scan_wifi_dialog_pwd_edit.addTextChangedListener(this);

        if (type == SCAN_WIFI_DIALOG_TYPE_SSID_PWD) {
            scan_wifi_dialog_ssid_text.setVisibility(View.GONE);
        } else if (type == SCAN_WIFI_DIALOG_TYPE_ONLY_PWD) {
            scan_wifi_dialog_ssid_text.setText(ssid);
            scan_wifi_ssid_linear.setVisibility(View.GONE);
        } else {
            // An unknown mode returns before the dialog is created or shown.
            return;
        }
        scan_wifi_dialog_pwd_visibility.setOnClickListener(view1 -> {
            // Switches between the two input types, and the eye icon follows. Any current type
            // other than the visible-password type switches to it.
            if (scan_wifi_dialog_pwd_edit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                scan_wifi_dialog_pwd_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                scan_wifi_dialog_pwd_visibility.setImageResource(R.mipmap.rl_pwd_invisible);
            } else {
                scan_wifi_dialog_pwd_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                scan_wifi_dialog_pwd_visibility.setImageResource(R.mipmap.rl_pwd_visible);
            }
        });
        // The dialog is shown before the cancel listener is attached. This works because no click
        // can arrive until after this method returns.
        alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        scan_wifi_dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * In mode 0 the button needs a password of 8 or more characters: "1234567" disables it and
     * "12345678" enables it. Mode 1 also needs a non-empty name field. Any other state leaves the
     * button as it is.
     */
    private void positive_listener_pwd(int state, Editable pwdEditable) {
        if (state == SCAN_WIFI_DIALOG_TYPE_ONLY_PWD) {
            if (TextUtils.isEmpty(pwdEditable) | pwdEditable.length() < 8) {
                setPositiveClickable(false);
            } else {
                setPositiveClickable(true);
            }
        } else if (state == SCAN_WIFI_DIALOG_TYPE_SSID_PWD) {
            if (TextUtils.isEmpty(scan_wifi_dialog_ssid_edit.getText()) |
                    TextUtils.isEmpty(pwdEditable) | pwdEditable.length() < 8) {
                setPositiveClickable(false);
            } else {
                setPositiveClickable(true);
            }
        }
    }

    /**
     * A disabled button ignores clicks and is drawn at 40% opacity, so it looks greyed out.
     */
    private void setPositiveClickable(boolean clickable) {
        if (clickable) {
            scan_wifi_dialog_positive.setClickable(true);
            scan_wifi_dialog_positive.setAlpha(1.0f);
        } else {
            scan_wifi_dialog_positive.setClickable(false);
            scan_wifi_dialog_positive.setAlpha(0.4f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.scan_wifi_refresh) {
            // A manual refresh scans only when a network or GPS location provider is on; otherwise
            // a hint is shown instead.
            if (isOpenGPSLocation()) {
                manager.startScan();
            } else {
                Toast.makeText(this, getString(R.string.rl_location_not_turn_on),
                        Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver is registered on each start and unregistered in onStop, so the list
        // updates only while the activity is started. From API 33 on, an explicit exported flag is
        // passed.
        scanWifiReceiver = new ScanWifiReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(scanWifiReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(scanWifiReceiver, mIntentFilter);
        }
        // The scan on start runs without the location-provider check that the refresh item
        // applies.
        manager.startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The field stays null only if onStart has never run.
        if (scanWifiReceiver != null) unregisterReceiver(scanWifiReceiver);
    }

    private class ScanWifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                List<ScanResult> results = manager.getScanResults();
                // The list is rebuilt from the full result set each time, so networks that are no
                // longer reported disappear. Entries are not merged, so a name reported by several
                // access points appears once per result.
                data.clear();
                for (ScanResult s : results) {
                    // Only named 2.4 GHz networks are listed
                    if (!s.SSID.equals("") && String.valueOf(s.frequency).startsWith("2")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("scan_wifi_list_item_name", s.SSID);
                        // With 4 levels the result is 0 to 3, mapped to icons 1 to 4; for example,
                        // level 3 shows rl_wifi_strength_4.
                        switch (WifiManager.calculateSignalLevel(s.level, 4)) {
                            case 3:
                                map.put("scan_wifi_list_item_strength", R.mipmap.rl_wifi_strength_4);
                                break;
                            case 2:
                                map.put("scan_wifi_list_item_strength", R.mipmap.rl_wifi_strength_3);
                                break;
                            case 1:
                                map.put("scan_wifi_list_item_strength", R.mipmap.rl_wifi_strength_2);
                                break;
                            case 0:
                                map.put("scan_wifi_list_item_strength", R.mipmap.rl_wifi_strength_1);
                                break;
                        }
                        data.add(map);
                    }
                }
                simpleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty callback required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every password edit and applies the rule for whichever dialog mode is open.
        positive_listener_pwd(type, s);
    }

    /**
     * Returns true when either the network or the GPS location provider is on. The
     * non-short-circuit | always queries both.
     */
    public boolean isOpenGPSLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean networkProvider = locationManager.
                isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.
                isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkProvider | gpsProvider;
    }
}
