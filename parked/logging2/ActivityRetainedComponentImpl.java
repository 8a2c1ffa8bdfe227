/*
 * Retained-level component that holds the app-wide component and one provider. a() returns
 * whatever that provider yields, and b() packages both components into a new ComponentPair on each
 * call.
 */
package logging2;

public final class ActivityRetainedComponentImpl extends ViewComponentBase {

  public final ActivityRetainedComponentImpl selfRef = this;

  public final AppComponent singletonImpl;

  public zo.a_2<xn.a_2> retainedComponentProvider;

  public ActivityRetainedComponentImpl(AppComponent singletonCImpl) {
    this.singletonImpl = singletonCImpl;
    this.retainedComponentProvider = fo.a_2.a(new RetainedSwitchingProvider<>());
  }

  @Override
  public xn.a_2 a() {
    return retainedComponentProvider.get();
  }

  @Override
  public ComponentPair b() {
    return new ComponentPair(singletonImpl, selfRef);
  }

  public static final class RetainedSwitchingProvider<T> implements zo.a_2<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Ignores any id and builds a new bo.f_2 on every call.
      return (T) new bo.f_2();
    }
  }
}
