/*
 * Single-method callback that receives a PerfSession through onSession.
 */
package app.perf.callback;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionCallback {

    void onSession(PerfSession session);
}
