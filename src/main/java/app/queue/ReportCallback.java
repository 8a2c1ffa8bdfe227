/*
 * Single-method callback that ReportContextListener calls once on a ReportBaseActivity's
 * component.
 */
package app.queue;

public interface ReportCallback {
    void onReportSubmitted();
}
