/* Stand-in for XRouter's SerializationService: the interface of an object/JSON converter. */
package com.xuexiang.xrouter.facade.service;

import android.content.Context;

import java.lang.reflect.Type;

public interface SerializationService {

    void init(Context context);

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
