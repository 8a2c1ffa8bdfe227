/*
 * Marks repository methods for one retry after an access-token refresh; runtime retention lets
 * reflection read it.
 */
package proxy.retry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface RetryOnUnauthorized {
}
