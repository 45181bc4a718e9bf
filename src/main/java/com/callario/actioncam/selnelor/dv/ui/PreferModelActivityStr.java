/*
 * Lists the settings of the current mode in a RecyclerView and lets the user choose new values.
 * getList loads the rows on a background thread and posts message 0, so initRecycle runs on the
 * main thread. Tapping a row fetches its supported values off the main thread and then opens a
 * selection dialog on the main thread. A type-3 EventBus message carries the chosen value back: it
 * updates the row, enables or disables the ImageStabilize row depending on Resolution, and starts
 * a reload that posts message 1 and restores the saved scroll position. Opening the device screen
 * sets IsBackFromDeviceSet, so onResume reloads once when the user returns.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.content.Intent;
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

import com.callario.G;
import com.callario.actioncam.selnelor.dv.Event.DvDisconnectionEvent;
import com.callario.actioncam.selnelor.dv.ui.adapter.PreferRecyAdapter;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUIUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUtils;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferModelActivityStr extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.mode_set_tv)
    TextView modeSetTv;
    @BindView(R.id.amba_work_recy_model)
    RecyclerView recyModel;
    @BindView(R.id.device_set_tv)
    TextView deviceSetTv;


    private ArrayList<SettingItemModel> list = new ArrayList<>();
    /**
     * Holds the last result from getModelSetData. After a successful load, list and loadedList
     * refer to the same object.
     */
    private ArrayList<SettingItemModel> loadedList = new ArrayList<>();
    private PreferRecyAdapter adapter;

    /**
     * Index of the first visible row when the user last tapped a row. initRecycle scrolls back to
     * it.
     */
    int curFirstPosition = 0;
    private boolean IsBackFromDeviceSet = false;

    /**
     * Code 0 builds the list for the first time, and code 1 removes the current child views before
     * building again. Both make a new adapter.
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
                case 1:
                    recyModel.removeAllViews();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRecycle();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefer_str);
        ButterKnife.bind(this);
        initToolBar();
        getList();
        EventBus.getDefault().register(PreferModelActivityStr.this);
    }

    private void getList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                loadedList = SetDataUtils.getInstance().getModelSetData(PreferModelActivityStr.this);
                if (loadedList != null) {
                    // The old list is emptied before the reference moves to the loaded rows.
                    list.clear();
                    list = loadedList;
                    Log.d("5656321", "run:  -------替换语言----------  " + loadedList.size());
                    FileUtils.getInstance().replaceItemName(list, Locale.getDefault().getLanguage());
                    handler.sendEmptyMessage(0);
                } else {
                    Log.d("5656321", "run:  ----------------- list1空的 ");
                }
            }
        }.start();
    }


    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyModel.setLayoutManager(linearLayoutManager);
        adapter = new PreferRecyAdapter(this, list);
        recyModel.setAdapter(adapter);
        // Only an index from 1 to size - 1 scrolls. With 12 rows, a saved value of 5 scrolls row 5
        // to the top; 0 or 12 leaves the list at its start. The list is then also laid out from
        // its end.
        if (curFirstPosition > 0 && curFirstPosition <= list.size() - 1) {
            linearLayoutManager.scrollToPositionWithOffset(curFirstPosition, 0);
            linearLayoutManager.setStackFromEnd(true);
        }
        adapter.setOnItemClickListener(new PreferRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The first visible row is saved before the dialog opens, so the rebuild after a
                // selection comes back near the same place.
                curFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The supported values are looked up by the row's command string, off the
                        // main thread. A null result skips the dialog, so the tap does nothing.
                        String[] itemvalue = SetDataUtils.getInstance().getModelSupportParms(list.get(position).getCMDStr());
                        if (itemvalue != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The dialog gets the options, the row's name, its command,
                                    // its current value and its index. onMessageEvent reads an
                                    // index like this one from the event to find the row.
                                    SetDataUIUtils.getInstance().showSelectItemDialog(PreferModelActivityStr.this, itemvalue, list.get(position).getItemName(), list.get(position).getCMDStr(), list.get(position).getCurrentValue(), position);

                                }
                            });
                        }
                    }
                }.start();


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads only after a return from the device screen. The flag is then cleared,
        // so later resumes do not reload.
        if (IsBackFromDeviceSet) {
            UpdateRecy();
            IsBackFromDeviceSet = false;
        }

    }

    private void initToolBar() {


        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is G.dv.Strmode converted by changeStr for the default locale's language.
        modeSetTv.setText(FileUtils.getInstance().changeStr(G.dv.Strmode, Locale.getDefault().getLanguage()));

        deviceSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before the new activity starts, so onResume sees it when the
                // user comes back.
                IsBackFromDeviceSet = true;

                startActivity(new Intent(PreferModelActivityStr.this, PreferDeviceActivityStr.class));

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDvDisconnectionEvent(DvDisconnectionEvent evt) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel msgModel) {
        // Only message type 3 is handled here; type 4 belongs to the device screen.
        if (msgModel.getMESSAGE_TYPE() == 3) {

            int position = msgModel.getPosition();
            String _value = msgModel.getSelectValue();
            Log.d("settings4321", "onMessageEvent:  --------------   " + position + "     " + _value);
            list.get(position).setCurrentValue(_value);
            list.get(position).setOutValue(FileUtils.getInstance().changeStr(_value, Locale.getDefault().getLanguage()));
            TextView tv = SetDataUtils.getInstance().creatTextView(PreferModelActivityStr.this);
            tv.setText(list.get(position).getOutValue());
            list.get(position).setView(tv);


            // Rows are matched by their name converted by changeStr2 for "en", not by position.
            // The loop below finds the ImageStabilize row the same way.
            boolean isResolution = FileUtils.getInstance().changeStr2(list.get(position).getItemName(), "en").equals("Resolution");

            // High frame rate resolutions disable image stabilization
            boolean stabilizeEnabled = true;
            // A Resolution of "1080P120" sets stabilizeEnabled false and disables ImageStabilize, while
            // "1080P60" leaves it enabled. Any change to a non-Resolution item re-enables it.
            if (isResolution) {
                // The eight values are 720P and 1080P at 100, 120, 200 or 240 frames per second.
                // Any other Resolution value keeps stabilization enabled.
                if (list.get(position).getCurrentValue().equals("720P100") || list.get(position).getCurrentValue().equals("720P200") || list.get(position).getCurrentValue().equals("1080P100") || list.get(position).getCurrentValue().equals("1080P200") || list.get(position).getCurrentValue().equals("720P120") || list.get(position).getCurrentValue().equals("720P240") || list.get(position).getCurrentValue().equals("1080P120") || list.get(position).getCurrentValue().equals("1080P240")) {
                    stabilizeEnabled = false;
                }
            }
            // Only the first row named ImageStabilize is changed. If no such row exists, nothing
            // changes.
            for (int i = 0; i < list.size(); i++) {
                Log.d("45615323233333", "onMessageEvent:  -----------------   " + FileUtils.getInstance().changeStr2(list.get(i).getItemName(), "en"));

                if (FileUtils.getInstance().changeStr2(list.get(i).getItemName(), "en").equals("ImageStabilize")) {
                    list.get(i).setEnableClick(stabilizeEnabled);

                    break;
                }
            }

            UpdateRecy();


        }

    }

    /**
     * The reload runs off the main thread. A null result returns early and leaves the current list
     * and views as they are. Otherwise the list is replaced, localized, and message 1 rebuilds the
     * view.
     */
    private void UpdateRecy() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<SettingItemModel> loaded = SetDataUtils.getInstance().getModelSetData(PreferModelActivityStr.this);
                if (loaded == null) {
                    return;
                }
                list = loaded;
                FileUtils.getInstance().replaceItemName(list, Locale.getDefault().getLanguage());
                handler.sendEmptyMessage(1);
            }
        }.start();
    }
}
