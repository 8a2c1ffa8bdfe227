/*
 * Factory that ignores the container and returns the object given at construction.
 */
package app.components;

public final class ConstantProvider implements ComponentFactory {
    public final Object value;

    public ConstantProvider(Object value) {
        this.value = value;
    }

    @Override
    public final Object provide(ComponentContainer request) {
        // Returns the same reference on every call, so all callers share one instance.
        return this.value;
    }
}
