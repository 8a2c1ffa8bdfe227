/*
 * Wraps an Apache HttpClient response handler so the response is recorded as a finished network
 * metric before the delegate handles it. The builder gets the end time and status code. It also
 * gets the payload size and content type when NetworkUtils can derive them from the response, and
 * then metricBuilder.b() is called.
 */
package app.network.instrumentation;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final nd.e metricBuilder;

    public InstrumentedResponseHandler(
            ResponseHandler<? extends T> delegate, Timer timer, nd.e metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // The end time is taken on arrival, before the delegate reads the body, so it excludes the
        // delegate's processing.
        metricBuilder.j(timer.a());
        metricBuilder.e(response.getStatusLine().getStatusCode());
        Long responsePayloadSize = NetworkUtils.a(response);
        if (responsePayloadSize != null) {
            metricBuilder.i(responsePayloadSize);
        }
        String contentType = NetworkUtils.b(response);
        if (contentType != null) {
            metricBuilder.h(contentType);
        }
        metricBuilder.b();

        // The metric is already completed here, so an exception from the delegate does not change
        // what was recorded.
        return delegate.handleResponse(response);
    }
}
