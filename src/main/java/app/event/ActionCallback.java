/*
 * A callback with a single no-argument, no-result method that runs an action.
 */
package app.event;

public interface ActionCallback {
   void execute();
}
