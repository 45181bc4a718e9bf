/*
 * Stand-in for the blakequ Android BLE manager library (not served by any registry): a scanned device with
 * its latest RSSI reading, as kept by BluetoothLeDeviceStore.
 */
package com.blakequ.bluetooth_manager_lib.device;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {
    private final BluetoothDevice device;
    private int rssi;
    private long timestamp;
    private final byte[] scanRecord;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void updateRssiReading(long timestamp, int rssiReading) {
        this.timestamp = timestamp;
        this.rssi = rssiReading;
    }
}
