/*
 * Stand-in for the blakequ Android BLE manager library (com.blakequ.androidblemanager, not served by any
 * registry): the scan callback HomeActivity subclasses. Results come from Android's BLE scanner.
 */
package com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat;

import java.util.List;

public abstract class ScanCallbackCompat {
    public void onScanResult(int callbackType, ScanResultCompat result) {
    }

    public void onBatchScanResults(List<ScanResultCompat> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
