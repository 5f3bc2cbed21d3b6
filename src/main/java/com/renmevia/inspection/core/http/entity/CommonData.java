/*
 * Wraps the list of HealthOption entries; the list stays null until it is set.
 */
package com.renmevia.inspection.core.http.entity;

import java.util.List;

/**
 * 商户通用配置
 */
public class CommonData {

    private List<HealthOption> health;

    public List<HealthOption> getHealth() {
        return health;
    }

    public void setHealth(List<HealthOption> health) {
        this.health = health;
    }
}
