// Stand-in for the Zalo SDK (core.http.HttpClientRequest), written for this project with only the members the app calls.
package com.ralravel.zalo.zalosdk.core.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to a Zalo tracking server. This build reaches no Zalo server, so getJSON answers with
 * {"error": -1, "errorMsg": ...} at once, which callers treat as a failed request.
 */
public class HttpClientRequest {
    public enum Type {
        GET,
        POST
    }

    private final Type type;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpClientRequest(Type type, String url) {
        this.type = type;
        this.url = url;
    }

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    public JSONObject getJSON() {
        try {
            return new JSONObject()
                    .put("error", -1)
                    .put("errorMsg", "Zalo servers are not reachable from this build (" + type + " " + url + ")");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
