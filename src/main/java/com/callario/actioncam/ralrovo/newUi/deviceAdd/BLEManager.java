/*
 * Holds one shared Bluetooth manager, adapter and LE scanner behind getInstance. checkPermission
 * must run first: it requests the Bluetooth and location permissions if any is missing, and
 * otherwise initialises the adapter and scanner. The scan methods are no-ops until the adapter
 * exists, and each fetches the scanner from the adapter at call time.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class BLEManager {
    private static final String TAG = "BLEManager";

    private static class SingletonHolder {
        private static final BLEManager instance = new BLEManager();
    }
    private BLEManager(){}
    public static  BLEManager getInstance(){
        return SingletonHolder.instance;
    }


    /**
     * A lock object shared with callers for their own synchronisation. No method here locks on it.
     */
    private final Object locker = new Object();
    public Object getLocker(){
        return locker;
    }

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBluetoothLeScanner;

    /**
     * Stays null until checkPermission has succeeded once.
     */
    public BluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it requests them
     * with request code 22 and returns false, and the caller must call again after the result
     * arrives to initialise Bluetooth.
     */
    public boolean checkPermission(Activity activity) {
        boolean granted;

        String[] permissions = new String[]{
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        int bluetooth = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH);
        int bluetooth_admin = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN);
        int coarse = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        if (bluetooth != PackageManager.PERMISSION_GRANTED
                || bluetooth_admin != PackageManager.PERMISSION_GRANTED
                || coarse != PackageManager.PERMISSION_GRANTED
                || fine != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 22);
            granted = false;
        } else {
            initBle(activity);
            granted = true;
        }

        return granted;
    }


    /**
     * Initialises lazily, reinitialising only while the adapter or scanner is still missing, so
     * repeated successful checks reuse the same objects.
     */
    private void initBle(Activity activity) {
        if (mBluetoothAdapter  == null  || mBluetoothLeScanner   == null )
        {
            mBluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter =  mBluetoothManager.getAdapter();
            mBluetoothLeScanner=  mBluetoothAdapter.getBluetoothLeScanner();
        }
    }


    /**
     * The scanner is read fresh from the adapter rather than from the cached field. Without an
     * adapter or scanner the call does nothing.
     */
    public void startScan(ScanCallback callback) {
        BluetoothLeScanner scanner = mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null)
            scanner.startScan(callback);
    }

    /**
     * Uses the older adapter-level LE scan with its own callback type. A later stopScan with a
     * ScanCallback does not stop this scan.
     */
    public void startLeScan(BluetoothAdapter.LeScanCallback leScanCallback){
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.startLeScan(leScanCallback);
    }

    public void stopScan(ScanCallback callback) {
        BluetoothLeScanner scanner = mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null)
            scanner.stopScan(callback);
    }
}
