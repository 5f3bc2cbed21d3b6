/*
 * Holds the text of one health-question option in val.
 */
package com.renmevia.inspection.core.http.entity;

/**
 * 健康问询选项
 */
public class HealthOption {

    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
