/*
 * Shows the device settings as rows in a RecyclerView and sends the user's changes through
 * SetDataUIUtils. onCreate loads the rows on a background thread, localizes their names and posts
 * message 0, so the handler builds the list on the main thread. Tapping a row opens a value picker
 * whose finish listener updates that row and posts message 2 to redraw it. Toggling a switch row
 * sends "ON" or "OFF", except for the two time-sync rows, which store a flag through SPUtils.
 * Switch results come back as EventBus events of message type 4, and a disconnection event closes
 * the screen; the EventBus registration made in onCreate is released in onDestroy.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.actioncam.selnelor.dv.Event.DvDisconnectionEvent;
import com.callario.actioncam.selnelor.dv.ui.adapter.PreferDvRecyAdapter;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SPUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUIUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUtils;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.actioncam.selnelor.dv.ui.weight.WeChatSwitchButton;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferDeviceActivityStr extends BaseActivity {
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.mode_set_tv)
    TextView modeSetTv;
    @BindView(R.id.device_set_tv)
    TextView deviceSetTv;

    @BindView(R.id.recy_device)
    RecyclerView recyDevice;
    /**
     * Rows shown by the adapter. The loader thread replaces this reference and only then posts
     * message 0, so initRecycle builds its adapter over the loaded rows. The click listeners read
     * the field on each call, so they always index the current list.
     */
    private ArrayList<SettingItemModel> list = new ArrayList<>();
    private PreferDvRecyAdapter adapter;


    /**
     * The handler is created while the activity is constructed and is bound to that thread's
     * looper. Code 0 builds the list, 1 clears the child views and builds it again, and 2 redraws
     * the single row whose index is in the bundle under "position".
     */
    private Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRecycle();
                        }
                    });

                    break;
                }
                case 1: {
                    recyDevice.removeAllViews();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRecycle();
                        }
                    });

                    break;
                }

                case 2:
                    Bundle bundle1 = msg.getData();
                    // The cast unboxes the value, so the sender must always put an int under the
                    // key "position", as the pick listener in initRecycle does.
                    int position = (int) bundle1.get("position");
                    adapter.notifyItemChanged(position);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_str);
        ButterKnife.bind(this);
        initToolBar();

        // The settings are read off the main thread. If getDeviceSetData returns null, nothing is
        // posted, so no adapter is created and the list stays empty.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<SettingItemModel> device_list = SetDataUtils.getInstance().getDeviceSetData(PreferDeviceActivityStr.this);
                if (device_list != null) {
                    list.clear();
                    list = device_list;
                    // Item names are rewritten for the default locale's language code, for example
                    // "de" on a German device.
                    FileUtils.getInstance().replaceItemName(list, Locale.getDefault().getLanguage());
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
        EventBus.getDefault().register(PreferDeviceActivityStr.this);
    }


    private void initToolBar() {


        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modeSetTv.setText(getResources().getString(R.string.device_setting));

        // INVISIBLE hides the device-settings link but keeps its space in the toolbar.
        deviceSetTv.setVisibility(View.INVISIBLE);

    }

    /**
     * Each call makes a new layout manager and a new adapter over the current list and attaches
     * the tap and switch listeners. The adapter field is replaced, and handler code 2 and
     * onMessageEvent use that new adapter.
     */
    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyDevice.setLayoutManager(linearLayoutManager);
        adapter = new PreferDvRecyAdapter(this, list);
        recyDevice.setAdapter(adapter);
        adapter.setOnItemClickListener(new PreferDvRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                SettingItemModel list_item = list.get(position);
                Log.d("4561532323", "onItemClick:  ----------????-------   " + list_item.getType());
                // setDeviceData opens the picker for the tapped row. The finish listener is
                // registered next through a static call. It only needs to be in place before the
                // user picks a value.
                SetDataUIUtils.getInstance().setDeviceData(PreferDeviceActivityStr.this, list_item, PreferDeviceActivityStr.this);

                SetDataUIUtils.setOnSetFinishListener(new SetDataUIUtils.OnSetFinishListener() {
                    @Override
                    public void onItemClick(String selectitem) {

                        // The raw value is stored, then changeStr gives its localized display
                        // text, and the row's view is replaced with a new TextView that shows that
                        // text. Message 2 carries the index, so only this row is redrawn.
                        list.get(position).setCurrentValue(selectitem);
                        list.get(position).setOutValue(FileUtils.getInstance().changeStr(selectitem, Locale.getDefault().getLanguage()));
                        TextView tv = SetDataUtils.getInstance().creatTextView(PreferDeviceActivityStr.this);
                        tv.setText(list.get(position).getOutValue());
                        list.get(position).setView(tv);
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                });
            }
        });


        adapter.setOnItemSwitchChangeListener(new PreferDvRecyAdapter.OnItemSwitchChangeListener() {
            @Override
            public void onItemClick(int position, boolean ison) {
                Log.d("4561532323", "onItemClick:  -------------------   " + position + "     " + ison);
                if (ison) {
                    Log.d("4561532323", "onItemClick:  ------true----------  " + list.get(position).getCMDStr());
                    // The rows whose command string is "Time Set" or "Auto Sync Time" never send a
                    // switch command. Turning one on stores true through SPUtils and calls
                    // setNoValueDevice with 1; turning it off only stores false. Every other row
                    // sends "ON" or "OFF" with its position.
                    if (list.get(position).getCMDStr().equals("Time Set") || list.get(position).getCMDStr().equals("Auto Sync Time")) {
                        SPUtils.getInstance().putData(true, PreferDeviceActivityStr.this);
                        SetDataUIUtils.getInstance().setNoValueDevice(1, PreferDeviceActivityStr.this);
                    } else {
                        SetDataUIUtils.getInstance().setDeviceSwtichData(list.get(position), "ON", PreferDeviceActivityStr.this, position);
                    }
                } else {
                    Log.d("4561532323", "onItemClick:  ------false----------  " + list.get(position).getCMDStr());
                    if (list.get(position).getCMDStr().equals("Time Set") || list.get(position).getCMDStr().equals("Auto Sync Time")) {
                        SPUtils.getInstance().putData(false, PreferDeviceActivityStr.this);
                    } else {
                        SetDataUIUtils.getInstance().setDeviceSwtichData(list.get(position), "OFF", PreferDeviceActivityStr.this, position);
                    }
                }

            }
        });


    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the screen closes on
     * disconnection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDvDisconnectionEvent(DvDisconnectionEvent evt) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only message type 4 is handled. Its position must be a valid index into list. The current
     * value is stored for every row, but only rows whose type is not 3 get a new switch: "OFF"
     * gives an unchecked switch, and any other value, such as "ON", gives a checked one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel msgModel) {
        if (msgModel.getMESSAGE_TYPE() == 4) {
            int position = msgModel.getPosition();
            String _value = msgModel.getSelectValue();
            Log.d("settings4321", "onMessageEvent:  --------------   " + position + "     " + _value + "     " + list.get(position).getType());

            list.get(position).setCurrentValue(_value);
            if (list.get(position).getType() != 3) {
                boolean ison;
                if (_value.equals("OFF")) {
                    ison = false;
                } else {
                    ison = true;
                }
                WeChatSwitchButton _switch = SetDataUtils.getInstance().createSwitch(PreferDeviceActivityStr.this, ison);
                list.get(position).setView(_switch);
                // The subscriber already runs on the main thread, so runOnUiThread runs the notify
                // at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(position);
                    }
                });
            }


        }

    }

    private void UpdateRecy() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                list = SetDataUtils.getInstance().getDeviceSetData(PreferDeviceActivityStr.this);

                FileUtils.getInstance().replaceItemName(list, Locale.getDefault().getLanguage());
                handler.sendEmptyMessage(1);
            }
        }.start();
    }
}
