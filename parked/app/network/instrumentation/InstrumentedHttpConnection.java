/*
 * Wraps an HttpURLConnection so its calls also feed a network metric builder with the URL, method,
 * timings, response code, content type and size. The first call to connect or to a response
 * accessor starts the timer and records the start time. The first call to getResponseCode or
 * getResponseMessage also records when the response began. Streams returned by getContent,
 * getInputStream, getErrorStream and getOutputStream are wrapped in instrumented streams that
 * share the same builder and timer. When a connection call inside a try block throws IOException,
 * the end time is recorded, the builder goes to NetworkUtils.c, and the exception is rethrown.
 */
package app.network.instrumentation;

import com.google.firebase.perf.util.Timer;

import ee.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InstrumentedHttpConnection {
    public static final md.a_2 logger = md.a_2.d();
    /**
     * A value of -1 means the start time is not yet recorded. connect or recordRequestMethod sets
     * it once.
     */
    public long connectStartTime = -1;
    /**
     * A value of -1 until getResponseCode or getResponseMessage first runs. Afterwards the stored
     * response start time is never overwritten.
     */
    public long responseStartTime = -1;
    public final HttpURLConnection connection;
    public final nd.e metricBuilder;
    public final Timer timer;

    public InstrumentedHttpConnection(HttpURLConnection connection, Timer timer,
                                      nd.e metricBuilder) {
        this.connection = connection;
        this.metricBuilder = metricBuilder;
        this.timer = timer;

        // The URL is recorded at construction, before any connection attempt.
        metricBuilder.k(connection.getURL().toString());
    }

    public void connect() throws IOException {
        if (connectStartTime == -1) {
            // timer.c() is called before timer.a is read, and that value is stored as the request
            // start time.
            timer.c();
            connectStartTime = timer.a;
            metricBuilder.g(connectStartTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);
            throw e;
        }
    }

    public Object getContent() throws IOException {
        recordRequestMethod();
        // The response code is read outside the try block, so an IOException from this read
        // propagates without the end time being recorded.
        metricBuilder.e(connection.getResponseCode());

        try {
            Object content = connection.getContent();

            // For a stream, only the content type is recorded here and the stream is wrapped with
            // the builder and timer. Any other content records its length and end time at once and
            // calls metricBuilder.b().
            if (content instanceof InputStream) {
                metricBuilder.h(connection.getContentType());
                return new InstrumentedInputStream((InputStream) content, metricBuilder, timer);
            } else {
                metricBuilder.h(connection.getContentType());
                metricBuilder.i(connection.getContentLength());
                metricBuilder.j(timer.a());

                metricBuilder.b();

                return content;
            }
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);
            throw e;
        }
    }

    @SuppressWarnings("rawtypes")
    public Object getContent(Class[] types) throws IOException {
        recordRequestMethod();
        metricBuilder.e(connection.getResponseCode());

        try {
            // Same flow as getContent() above, but the requested types are passed to the
            // connection.
            Object content = connection.getContent(types);

            if (content instanceof InputStream) {
                metricBuilder.h(connection.getContentType());
                return new InstrumentedInputStream((InputStream) content, metricBuilder, timer);
            } else {
                metricBuilder.h(connection.getContentType());
                metricBuilder.i(connection.getContentLength());
                metricBuilder.j(timer.a());

                metricBuilder.b();

                return content;
            }
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);
            throw e;
        }
    }

    public InputStream getErrorStream() {
        recordRequestMethod();

        // A failure to read the response code is only logged, so the error stream is still
        // returned.
        try {
            metricBuilder.e(connection.getResponseCode());
        } catch (IOException e) {
            logger.a("IOException thrown trying to obtain the response code");
        }

        InputStream input = connection.getErrorStream();
        // HttpURLConnection returns null when there is no error body, and that null is passed
        // through unwrapped.
        if (input != null) {
            InputStream inputStream = new InstrumentedInputStream(input, metricBuilder, timer);
            return inputStream;
        }

        return input;
    }

    public InputStream getInputStream() throws IOException {
        recordRequestMethod();
        metricBuilder.e(connection.getResponseCode());
        metricBuilder.h(connection.getContentType());

        try {
            InputStream input = connection.getInputStream();

            if (input != null) {
                InputStream inputStream = new InstrumentedInputStream(input, metricBuilder, timer);
                return inputStream;
            }

            return input;
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);
            throw e;
        }
    }

    /**
     * This method does not call recordRequestMethod, so opening the output stream neither starts
     * the timer nor records the method.
     */
    public OutputStream getOutputStream() throws IOException {
        try {
            OutputStream output = connection.getOutputStream();

            if (output != null) {
                OutputStream outputStream = new InstrumentedOutputStream(output, metricBuilder,
                        timer);
                return outputStream;
            }

            return output;
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);
            throw e;
        }
    }

    public int getResponseCode() throws IOException {
        recordRequestMethod();

        // Only the first response accessor stores the response start. For example, calling
        // getResponseMessage after getResponseCode keeps the earlier time.
        if (responseStartTime == -1) {
            responseStartTime = timer.a();
            // Store the response start time directly on the metric proto.
            s_2.a_2 metricProto = metricBuilder.d;
            metricProto.p();
            ud.h_2.F((ud.h_2) metricProto.b, responseStartTime);
        }

        try {
            int responseCode = connection.getResponseCode();
            metricBuilder.e(responseCode);

            return responseCode;
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);

            throw e;
        }
    }

    public String getResponseMessage() throws IOException {
        recordRequestMethod();

        if (responseStartTime == -1) {
            responseStartTime = timer.a();
            // Store the response start time directly on the metric proto.
            s_2.a_2 metricProto = metricBuilder.d;
            metricProto.p();
            ud.h_2.F((ud.h_2) metricProto.b, responseStartTime);
        }

        try {
            String msg = connection.getResponseMessage();
            // The code is read after the message so the metric gets the status even when only the
            // message was asked for.
            metricBuilder.e(connection.getResponseCode());

            return msg;
        } catch (IOException e) {
            metricBuilder.j(timer.a());
            NetworkUtils.c(metricBuilder);
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the wrapped connection with obj directly, and hashCode and toString also
        // delegate to it.
        return connection.equals(obj);
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    /**
     * Starts the timer on the first call and records the request method on every call,
     * falling back to POST or GET depending on whether the connection does output.
     */
    public void recordRequestMethod() {
        if (connectStartTime == -1) {
            timer.c();
            connectStartTime = timer.a;
            metricBuilder.g(connectStartTime);
        }

        String method = connection.getRequestMethod();
        if (method != null) {
            metricBuilder.d(method);
        } else if (connection.getDoOutput()) {
            metricBuilder.d("POST");
        } else {
            metricBuilder.d("GET");
        }
    }
}
