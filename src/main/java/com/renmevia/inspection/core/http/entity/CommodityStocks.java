/*
 * Read-only holder for one product's stock line: name, stock, unit and weight are all strings, and
 * a nested Info carries the price. With no setters or constructor arguments, values can arrive
 * only through field-level filling such as deserialization.
 */
package com.renmevia.inspection.core.http.entity;

import java.io.Serializable;

/**
 * 商品库存
 */
public class CommodityStocks implements Serializable {

    private String product_name;
    private String stock;
    private String unit;
    private String weight;
    private Info info;

    public String getProduct_name() {
        return product_name;
    }

    public String getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeight() {
        return weight;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Also Serializable, so a CommodityStocks and its Info serialize together.
     */
    public static class Info implements Serializable {

        private String price;

        public String getPrice() {
            return price;
        }
    }
}
