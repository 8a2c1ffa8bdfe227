/*
 * Holds the app-wide and retained components in final fields. ActivityRetainedComponentImpl.b()
 * makes a new one on each call.
 */
package logging2;

public final class ComponentPair {

  public final AppComponent singletonImpl;
  public final ActivityRetainedComponentImpl retainedImpl;

  public ComponentPair(AppComponent singletonImpl, ActivityRetainedComponentImpl retainedImpl) {
    this.singletonImpl = singletonImpl;
    this.retainedImpl = retainedImpl;
  }
}
