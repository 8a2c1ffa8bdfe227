/*
 * Abstract type that joins the app injector, the app entry point and several library interfaces,
 * with no members of its own.
 */
package logging2;

public abstract class ActivityComponentBuilderBase implements AppInjector, baseapp.AppEntryPoints.AppEntryPoint,
    zn.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g_2.a_2, eo.a_2 {}
