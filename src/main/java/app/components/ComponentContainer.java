/*
 * Resolves dependencies by class: as a single instance, as every instance in a set, or as Provider
 * and Deferred handles that give access to them.
 */
package app.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    <T> Deferred<T> getDeferred(Class<T> cls);

    <T> Provider<Set<T>> getSetProvider(Class<T> cls);

    <T> T get(Class<T> cls);

    <T> Set<T> getSet(Class<T> cls);

    <T> Provider<T> getProvider(Class<T> cls);
}
