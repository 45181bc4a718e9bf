/*
 * Stand-in for the blakequ Android BLE manager library (not served by any registry): one scan result, made
 * from Android's android.bluetooth.le.ScanResult.
 */
package com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

public class ScanResultCompat {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public ScanResultCompat(ScanResult result) {
        device = result.getDevice();
        rssi = result.getRssi();
        scanRecord = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        timestampNanos = result.getTimestampNanos();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }
}
