/*
 * Holds one worker and their health-certificate dates, and decides whether the certificate is
 * still valid. The package-private isNotBeforeToday is the shared date rule, also called by
 * MorningCheckRecord. It compares dates as text against today's date formatted with the same
 * yyyy-MM-dd pattern.
 */
package com.renmevia.inspection.core.http.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 人员（从业人员及其健康证）
 */
public class Personnel implements Serializable {

    private int id;
    private String name;
    private String phone_num;
    private String face_url;
    private String picture;
    private String health_date;
    private String health_expire_date;

    /**
     * 健康证有效：到期日（yyyy-MM-dd，当天仍有效）不早于今天；没有或格式不对算无效
     */
    public boolean isHealthValid() {
        return isNotBeforeToday(health_expire_date);
    }

    static boolean isNotBeforeToday(String date) {
        // The shape check is what makes the later text comparison valid, because zero-padded
        // yyyy-MM-dd strings sort in the same order as the dates they name; it checks only the
        // shape, so a month of 13 still passes and is compared as text.
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        // Today comes from the device clock and default time zone; an expiry equal to today
        // compares as 0 and is valid, while the day before compares negative and is expired.
        // Locale.US keeps the formatted digits ASCII, so they match the stored text.
        return date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) >= 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getHealth_date() {
        return health_date;
    }

    public void setHealth_date(String health_date) {
        this.health_date = health_date;
    }

    public String getHealth_expire_date() {
        return health_expire_date;
    }

    public void setHealth_expire_date(String health_expire_date) {
        this.health_expire_date = health_expire_date;
    }
}
