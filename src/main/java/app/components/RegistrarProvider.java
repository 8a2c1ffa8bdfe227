/*
 * Provider that returns the FirebaseCommonRegistrar it was built with, typed as a general
 * ComponentRegistrar.
 */
package app.components;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

public final class RegistrarProvider implements Provider
{

    public final ComponentRegistrar registrar;

    @Override
    public final Object get()
    {
        // Returns the same registrar reference each time and never creates a new one.
        return this.registrar;
    }

    public RegistrarProvider(FirebaseCommonRegistrar registrar) {
        this.registrar = registrar;
    }
}
