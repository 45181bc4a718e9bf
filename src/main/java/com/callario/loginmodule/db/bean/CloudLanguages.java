package com.callario.loginmodule.db.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Function: 所属语言(云端支持/本地固)
 */
@Entity(tableName = "cloud_languages")
public class CloudLanguages extends BaseObservable {

    /**
     * Generated key; the two-argument constructor leaves it at 0 so an insert assigns one.
     */
    @PrimaryKey(autoGenerate = true)
    private int roomId;

    /**
     * There is no equals override: instances with the same lanCode and remark are still unequal.
     */
    private String lanCode;
    private String remark;

    @Bindable
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Bindable
    public String getLanCode() {
        return lanCode;
    }

    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public CloudLanguages(String lanCode, String remark) {
        this.lanCode = lanCode;
        this.remark = remark;
    }

    public CloudLanguages() {
    }
}
