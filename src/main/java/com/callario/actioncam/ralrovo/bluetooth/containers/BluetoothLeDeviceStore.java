/*
 * Keeps one entry per Bluetooth LE device address from a scan. Repeated sightings refresh the
 * stored device's signal reading instead of adding a duplicate. getDeviceList returns the entries
 * sorted by address.
 */
package com.callario.actioncam.ralrovo.bluetooth.containers;

import com.blakequ.bluetooth_manager_lib.device.BluetoothLeDevice;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeDeviceStore {
    /**
     * Keyed by device address, so the map's size is the number of distinct devices seen since the
     * last clear.
     */
    private final Map<String, BluetoothLeDevice> mDeviceMap = new HashMap<>();

    /**
     * カメラリストに追加し、同じカメラの場合はデータを更新する
     */
    public void addDevice(final BluetoothLeDevice bluetoothLeDevice) {


        // For a known address, the first stored object is kept and only the new sighting's
        // timestamp and RSSI are copied into it; the newer object itself is dropped.
        if (mDeviceMap.containsKey(bluetoothLeDevice.getAddress())) {
            final BluetoothLeDevice mBluetoothLeDevice = mDeviceMap.get(bluetoothLeDevice.getAddress());
            mBluetoothLeDevice.updateRssiReading(bluetoothLeDevice.getTimestamp(), bluetoothLeDevice.getRssi());
        } else {
            mDeviceMap.put(bluetoothLeDevice.getAddress(), bluetoothLeDevice);
        }

    }

    /**
     * リストをクリア
     */
    public void clear() {
        mDeviceMap.clear();
    }

    /**
     * スキャン結果のカメラリストを取得
     */
    public List<BluetoothLeDevice> getDeviceList() {
        // The values are copied into a new list, so sorting it leaves the map untouched.
        final List<BluetoothLeDevice> deviceList = new ArrayList<>(mDeviceMap.values());
        Collections.sort(deviceList, new Comparator<BluetoothLeDevice>() {
            @Override
            public int compare(final BluetoothLeDevice arg0, final BluetoothLeDevice arg1) {
                // Addresses are compared ignoring case, so "0a:10" sorts before "0A:11": the
                // strings match up to the last character, where '0' < '1'.
                return arg0.getAddress().compareToIgnoreCase(arg1.getAddress());
            }
        });
        return deviceList;
    }

    /**
     * カメラリストのサイズを取得
     */
    public int size() {
        return mDeviceMap.size();
    }

    /**
     * ファイルに内容を書き込む
     *
     * @param toFile ファイル名
     * @param text   保存内容
     */
    private static FileWriter generateFile(File toFile, String text) {
        // Text is appended, flushed and closed in finally. An IOException is printed, not thrown,
        // so the caller cannot tell whether the write succeeded. The returned writer is already
        // closed, or is null if the FileWriter could not be created.
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(toFile);
            fileWriter.append(text);
            fileWriter.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileWriter;
    }

}
