/* Stand-in for XUpdate's AbstractUpdateParser: turns the version answer into an UpdateEntity (null: no update). */
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;

public abstract class AbstractUpdateParser {

    public abstract UpdateEntity parseJson(String json) throws Exception;
}
