/*
 * Holds the app-wide, retained and activity components in final fields. ActivityComponentImpl.T()
 * makes a new one on each call, passing itself as the activity component.
 */
package logging2;

public final class ViewModelFactoryHolder {

  public final AppComponent singletonImpl;

  public final ActivityRetainedComponentImpl retainedImpl;

  public final ActivityComponentImpl activityImpl;

  public ViewModelFactoryHolder(AppComponent singletonImpl, ActivityRetainedComponentImpl retainedImpl,
      ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.retainedImpl = retainedImpl;
    this.activityImpl = activityImpl;
  }
}
