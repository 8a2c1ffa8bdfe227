/*
 * Carries the app-wide and retained components in final fields. ActivityComponentImpl creates a
 * new one in both R() and a().
 */
package logging2;

public final class SavedStateFactory implements ao.a_2 {

  public final AppComponent singletonImpl;

  public final ActivityRetainedComponentImpl retainedImpl;

  public SavedStateFactory(AppComponent singletonImpl, ActivityRetainedComponentImpl retainedImpl) {
    this.singletonImpl = singletonImpl;
    this.retainedImpl = retainedImpl;
  }
}
