/*
 * ActivityContextListener casts the activity's component to this type and calls it once per
 * activity.
 */
package app.feedback;

public interface ActivityInjector {
    void injectFeedbackActivity();
}
