// Stand-in for versionchecklib's HttpParams: the request parameters, in the order they were put.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
