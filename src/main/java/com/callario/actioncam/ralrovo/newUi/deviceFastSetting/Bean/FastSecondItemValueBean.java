package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean;

/**
 * One choice of a quick-setting item in the choice list, and whether it is the current one.
 */
public class FastSecondItemValueBean {
    private final String name;
    private boolean select;

    public FastSecondItemValueBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
