/*
 * One selectable list entry: the code and name are fixed in the constructor, and a mutable check
 * flag starts as false.
 */
package com.renmevia.inspection.utils.data;

/**
 * 选择列表的一项：编码、名称和是否选中
 */
public class SelectModel {

    private String code;
    private String name;
    /**
     * The only field with a setter, so selection is the one state that changes after construction.
     */
    private boolean check;

    public SelectModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
