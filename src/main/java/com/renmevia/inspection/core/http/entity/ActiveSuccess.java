/*
 * Mutable data holder for an activation result, with a plain getter and setter for each of its
 * four values and no logic of its own.
 */
package com.renmevia.inspection.core.http.entity;

/**
 * 激活状态：is_active 为 0 表示未激活
 */
public class ActiveSuccess {

    /**
     * 0 means not activated; this class gives no meaning to any other value.
     */
    private int is_active;
    private String sccess_token;
    private String entity_name;
    private String code;

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getSccess_token() {
        return sccess_token;
    }

    public void setSccess_token(String sccess_token) {
        this.sccess_token = sccess_token;
    }

    public String getEntity_name() {
        return entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
