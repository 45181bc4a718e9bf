package com.callario.loginmodule.db.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Function: 用户信息
 */
@Entity(tableName = "gku_user")
public class GKUUser extends BaseObservable {

    /**
     * Stays 0 from both constructors, and on insert Room treats 0 as unset and generates it. It
     * maps to the INTEGER NOT NULL primary key that MIGRATION_1_2 creates.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;//用户id(数据库)

    /**
     * The empty-string defaults keep these columns non-null for rows built with the no-argument
     * constructor, although the TEXT columns would accept null.
     */
    private String searchValue = "";
    private String createBy = "";
    private String createTime = "";
    private String updateBy = "";
    private String updateTime = "";
    private String remark = "";
    /**
     * The only String field with no default, so it is null unless the five-argument constructor or
     * setId supplies it.
     */
    private String id;//用户id(服务器)
    private String userPwd = "";
    private String email = "";
    private String mobile = "";
    private String lanCode = ""; //国家/语言
    private String registTime = "";
    private String activeTime = "";
    /**
     * As an int it defaults to 0 and maps to a NOT NULL column, so it can never be null in a row.
     */
    private int loginTimes;//总登录次数
    private String productModel = "";
    private String habits = "";
    private String userdata1 = "";
    private String userdata2 = "";
    private String userdata3 = "";

    /**
     * Fills five fields, and the rest keep their defaults: for example, lanCode is "" and
     * loginTimes and uid are 0.
     */
    public GKUUser(String id, String userPwd, String email, String mobile, String registTime) {
        this.id = id;
        this.userPwd = userPwd;
        this.email = email;
        this.mobile = mobile;
        this.registTime = registTime;
    }

    /**
     * Every field keeps its default: uid and loginTimes are 0, id is null, and the other Strings
     * are empty.
     */
    public GKUUser() {
    }

    @Bindable
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Bindable
    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    @Bindable
    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Bindable
    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    @Bindable
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Bindable
    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Bindable
    public String getLanCode() {
        return lanCode;
    }

    @Bindable
    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }

    @Bindable
    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    @Bindable
    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    @Bindable
    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    @Bindable
    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    @Bindable
    public String getHabits() {
        return habits;
    }

    public void setHabits(String habits) {
        this.habits = habits;
    }

    @Bindable
    public String getUserdata1() {
        return userdata1;
    }

    public void setUserdata1(String userdata1) {
        this.userdata1 = userdata1;
    }

    @Bindable
    public String getUserdata2() {
        return userdata2;
    }

    public void setUserdata2(String userdata2) {
        this.userdata2 = userdata2;
    }

    @Bindable
    public String getUserdata3() {
        return userdata3;
    }

    public void setUserdata3(String userdata3) {
        this.userdata3 = userdata3;
    }
}
