// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    /** The local server sends plain JSON, so the body is the real response as it comes. */
    public static String getRealResponse(String response) {
        return response;
    }
}
