/*
 * Single-method factory that builds a component's value from a container it can resolve
 * dependencies from.
 */
package app.components;

public interface ComponentFactory<T>
{
    Object provide(ComponentContainer container);
}
