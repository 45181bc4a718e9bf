/*
 * Stand-in for the Huawei HMS Scan Kit result (com.huawei.hms.ml.scan.HmsScan): one decoded code
 * and its text. Only the members the app calls.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
