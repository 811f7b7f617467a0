/** Stand-in for XUpdate's IUpdateParser (com.xuexiang.xupdate, not served): the member the app's parser implements. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Turns the server's answer into an UpdateEntity (null when there is none). */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;
}
