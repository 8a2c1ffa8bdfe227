/*
 * Wraps an asynchronous HTTP callback so each outcome is recorded as a network metric before the
 * delegate sees it. The constructor creates one metric builder and keeps the caller's request
 * start time. On a response, the completion time from the timer and the response go to
 * FirebasePerfOkHttpClient.a. On a failure, the request's URL and method are recorded along with
 * the start and end times, and the builder is handed to NetworkUtils.c.
 */
package app.network.instrumentation;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import vs.e0_2;
import vs.t_2;
import vs.z_2;

/**
 * A wrapper on top of {@link vs.f_2} which instruments the response which comes to the callback.
 */
public final class InstrumentedCallback implements vs.f_2 {
    public final vs.f_2 delegate;
    public final nd.e metricBuilder;
    public final long requestStartTime;
    public final Timer timer;

    public InstrumentedCallback(
            vs.f_2 delegate,
            sd.d_2 networkMetricBuilderBaseContext,
            Timer timer,
            long requestStartTimeMicros) {
        this.delegate = delegate;

        metricBuilder =  new nd.e(networkMetricBuilderBaseContext);
        this.requestStartTime = requestStartTimeMicros;
        this.timer = timer;
    }

    @Override
    public void a(zs.e call, e0_2 response) throws IOException {
        long requestCompleteTimeMicros = timer.a();
        FirebasePerfOkHttpClient.a(
                response, metricBuilder, requestStartTime, requestCompleteTimeMicros);
        // The delegate is called only after the metric is recorded, so timing excludes the
        // delegate's own work.
        delegate.a(call, response);
    }

    @Override
    public void b(zs.e call, IOException ioe) {
        z_2 request = call.b;

        // Missing request or URL fields are skipped, but the times are still recorded and the
        // metric is still sent.
        if (request != null) {
            t_2 url = request.a;
            if (url != null) {
                URL javaUrl;
                try {
                    javaUrl = new URL(url.i);
                } catch (MalformedURLException e) {
                    // A malformed URL is rethrown unchecked, so the delegate's failure callback is
                    // not reached in that case.
                    throw new RuntimeException(e);
                }
                metricBuilder.k(javaUrl.toString());
            }
            if (request.b != null) {
                metricBuilder.d(request.b);
            }
        }

        metricBuilder.g(requestStartTime);
        metricBuilder.j(timer.a());
        NetworkUtils.c(metricBuilder);

        delegate.b(call, ioe);
    }
}
