/*
 * Holds one morning-check record and derives display values from its raw strings: a masked phone
 * number, a pass flag, the temperature as a Float and the health-certificate status text. The
 * status reuses Personnel.isNotBeforeToday on health_expire_date, so both classes judge expiry the
 * same way. phone_num and health_expire_date have setters but no getters, so they are read only
 * through these derived methods.
 */
package com.renmevia.inspection.core.http.entity;

import java.util.List;

/**
 * 晨检记录（人员姓名、电话、健康证到期日由后台按 worker_id 带出）
 */
public class MorningCheckRecord {

    private String name;
    private String phone_num;
    private String health_expire_date;
    private String image_url;
    private List<String> handUrls;
    private String temperature;
    private String health_txt;
    /** 1 合格，2 不合格 */
    private int checkResult;
    private String remarks;
    private String check_time;

    /** 11 位手机号显示为 123****8901，其余原样，null 为 "" */
    public String getMaskedPhoneNum() {
        // Only text of exactly 11 characters is masked, so a 10-digit number comes back as it is.
        if (phone_num == null || phone_num.length() != 11) {
            return phone_num == null ? "" : phone_num;
        }
        // Keeps the first 3 characters and everything from index 7, the last 4: 13812345678
        // becomes 138****5678.
        return phone_num.substring(0, 3) + "****" + phone_num.substring(7);
    }

    public boolean isNormal() {
        // Any value other than 1, including the 0 of a record whose result was never set, counts
        // as not normal.
        return checkResult == 1;
    }

    /** 体温数值，没有或不是数字时为 null */
    public Float getTemperatureFloat() {
        try {
            // Surrounding spaces are trimmed, so " 36.5 " gives 36.5f; text with a unit such as
            // "36.5°C" fails to parse and yields null instead of throwing.
            return temperature == null ? null : Float.valueOf(temperature.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getHealthCertificateStatusText() {
        // A null or badly shaped date counts as 过期, and so does any date before today; a date
        // equal to today is still 有效.
        return Personnel.isNotBeforeToday(health_expire_date) ? "有效" : "过期";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setHealth_expire_date(String health_expire_date) {
        this.health_expire_date = health_expire_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<String> getHandUrls() {
        return handUrls;
    }

    public void setHandUrls(List<String> handUrls) {
        this.handUrls = handUrls;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHealth_txt() {
        return health_txt;
    }

    public void setHealth_txt(String health_txt) {
        this.health_txt = health_txt;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }
}
