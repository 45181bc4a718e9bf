/*
 * Stand-in for the blakequ Android BLE manager library (not served by any registry): the cycle scanner
 * HomeActivity uses for bonded cameras. It scans with Android's BluetoothLeScanner in cycles (scan, pause,
 * scan again; longer pauses in background mode) until stopCycleScan(), and hands each result to the
 * ScanCallbackCompat that was set.
 */
package com.blakequ.bluetooth_manager_lib.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanCallbackCompat;
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanResultCompat;

import java.util.ArrayList;
import java.util.List;

public class BluetoothScanManager {
    private static final long SCAN_PERIOD = 10_000, FOREGROUND_PAUSE = 5_000, BACKGROUND_PAUSE = 30_000;
    private static BluetoothScanManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallbackCompat scanCallbackCompat;
    private boolean backgroundMode;
    private boolean cycling;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (scanCallbackCompat != null) scanCallbackCompat.onScanResult(callbackType, new ScanResultCompat(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (scanCallbackCompat == null) return;
            List<ScanResultCompat> list = new ArrayList<>();
            for (ScanResult r : results) list.add(new ScanResultCompat(r));
            scanCallbackCompat.onBatchScanResults(list);
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            if (scanCallbackCompat != null) scanCallbackCompat.onScanFailed(errorCode);
        }
    };

    private final Runnable pauseScan = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
            if (cycling) handler.postDelayed(resumeScan, backgroundMode ? BACKGROUND_PAUSE : FOREGROUND_PAUSE);
        }
    };
    private final Runnable resumeScan = new Runnable() {
        @Override
        public void run() {
            if (cycling) startLeScan();
        }
    };

    private BluetoothScanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BluetoothScanManager getInstance(Context context) {
        synchronized (BluetoothScanManager.class) {
            // one manager per application (a new application only comes with a new process, or a new test)
            if (instance == null || instance.context != context.getApplicationContext()) {
                if (instance != null) instance.stopCycleScan();
                instance = new BluetoothScanManager(context);
            }
        }
        return instance;
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public void setScanCallbackCompat(ScanCallbackCompat callback) {
        this.scanCallbackCompat = callback;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Starts the cycle at once. */
    public void startScanNow() {
        cycling = true;
        handler.removeCallbacks(pauseScan);
        handler.removeCallbacks(resumeScan);
        startLeScan();
    }

    public void stopCycleScan() {
        cycling = false;
        handler.removeCallbacks(pauseScan);
        handler.removeCallbacks(resumeScan);
        stopLeScan();
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    private void startLeScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            if (scanCallbackCompat != null) scanCallbackCompat.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        scanner.startScan(scanCallback);
        scanning = true;
        handler.postDelayed(pauseScan, SCAN_PERIOD);
    }

    private void stopLeScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && scanning) scanner.stopScan(scanCallback);
        scanning = false;
    }
}
