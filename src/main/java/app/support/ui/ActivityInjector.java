/*
 * Target of the one-time inject2 call made by ActivityContextListener.
 */
package app.support.ui;

public interface ActivityInjector {
    void inject2();
}
