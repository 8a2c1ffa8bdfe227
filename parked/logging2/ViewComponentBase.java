/*
 * Abstract base that ActivityRetainedComponentImpl extends. It joins library interfaces and adds
 * no members.
 */
package logging2;

public abstract class ViewComponentBase implements yn.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, eo.a_2 {}
