/*
 * Reports the list of components a given registrar contributes, each typed as a Firebase Component
 * of any kind.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarSource
{
    List<Component<?>> getComponents(ComponentRegistrar registrar);
}
