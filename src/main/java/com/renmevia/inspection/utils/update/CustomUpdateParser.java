/*
 * Update parser whose result is null for any JSON, so this parser gives the update library no
 * version entity.
 */
package com.renmevia.inspection.utils.update;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

/**
 * 自定义版本更新解析实现
 *
 */

public class CustomUpdateParser extends AbstractUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        // 不解析版本信息，直接返回null
        return null;
    }
}
