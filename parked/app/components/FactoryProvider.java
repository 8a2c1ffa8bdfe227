/*
 * Produces a component's value on demand: each get() builds a new ComponentRequest from the
 * definition and its owner and hands it to the definition's factory.
 */
package app.components;

public final class FactoryProvider implements zc.b_2
{

    /**
     * Owner placed into every request, next to the definition.
     */
    public final ComponentOwner owner;
    public final ComponentDefinition component;

    @Override
    public final Object get()
    {
        // Nothing is cached here, so every call reaches the factory again with a new request.
        return this.component.factory.provide(new ComponentRequest(this.component, this.owner));
    }

    public FactoryProvider(ComponentOwner owner, ComponentDefinition definition) {
        this.owner = owner;
        this.component = definition;
    }
}
