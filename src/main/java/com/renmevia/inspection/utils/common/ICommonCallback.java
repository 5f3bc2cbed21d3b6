/*
 * Generic single-method callback that delivers one value of type T.
 */
package com.renmevia.inspection.utils.common;

public interface ICommonCallback<T> {
    /**
     * 回调
     */
    void callback(T t);
}
