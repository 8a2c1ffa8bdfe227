/*
 * Turns the completion of a Graph request into a GraphCallback result. An error goes to onError. A
 * result body is first stored in UserInfoCache under this adapter's access token and then passed
 * to onSuccess. A response with neither an error nor a body throws an IllegalStateException.
 */
package app.login.ui;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import j$.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class GraphRequestCallbackAdapter implements GraphRequest.b_2 {
    public final GraphUtils.GraphCallback callback;
    public final String accessToken;

    public GraphRequestCallbackAdapter(GraphUtils.GraphCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    private final void handleResponse(i6.c0_2 response) {
        FacebookRequestError error = response.c;
        if (error != null) {
            callback.onError(error.i);
            return;
        }
        ConcurrentHashMap<String, JSONObject> cachedProfiles = UserInfoCache.cache;
        JSONObject result = response.d;
        if (result != null) {
            // Stored under the access token, so a later result for the same token replaces the
            // earlier one.
            UserInfoCache.cache.put(accessToken, result);
            callback.onSuccess(response.d);
            return;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    @Override
    public final void b(i6.c0_2 response) {
        handleResponse(response);
    }
}
