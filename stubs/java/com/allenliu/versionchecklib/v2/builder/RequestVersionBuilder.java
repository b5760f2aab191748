// Stand-in for versionchecklib v2's RequestVersionBuilder: the URL and parameters of the version request.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RequestVersionBuilder {
    private String requestUrl;
    private HttpParams requestParams;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }

    /** The request URL with the parameters appended as a GET query string. */
    String getUrl() {
        if (requestParams == null || requestParams.isEmpty()) {
            return requestUrl;
        }
        StringBuilder url = new StringBuilder(requestUrl).append(requestUrl.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, String> e : requestParams.entrySet()) {
                url.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8")).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.substring(0, url.length() - 1);
    }
}
