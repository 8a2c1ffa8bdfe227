package app.components;

import java.util.Set;

/**
 * Looks up components by class: directly, as a provider, deferred, or as a set.
 */
public interface ComponentContainer {
    <T> zc.a_2<T> getDeferred(Class<T> cls);

    <T> zc.b_2<Set<T>> getSetProvider(Class<T> cls);

    <T> T get(Class<T> cls);

    <T> Set<T> getSet(Class<T> cls);

    <T> zc.b_2<T> getProvider(Class<T> cls);
}
