package com.melratra.ucarenginner.bean.bossmanage;

/**
 * A choice of a single-choice list: key is sent, value is shown, check marks the chosen one.
 */
public class KeyValue {

    private String key;
    private String value;
    private boolean check;

    public KeyValue(String key, String value, boolean check) {
        this.key = key;
        this.value = value;
        this.check = check;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
