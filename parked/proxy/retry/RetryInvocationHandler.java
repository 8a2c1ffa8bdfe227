/*
 * Forwards every proxied call to an OpenChatRepository and retries flagged calls after a token
 * refresh. invoke runs the method, then decides once per Method whether the target's
 * implementation carries RetryOnUnauthorized and caches that answer. For flagged methods whose
 * ApiResult has status 401, it calls getAccessToken and re-runs the method once.
 */
package proxy.retry;

import api.result.ApiResult;
import api.result.ErrorKind;
import app.line.OpenChatRepository;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes the target and, for methods annotated with {@link RetryOnUnauthorized} that answer 401,
 * refreshes the access token and invokes the method once more.
 */
public final class RetryInvocationHandler implements InvocationHandler {

    public final OpenChatRepository target;
    /**
     * Filled lazily by invoke; concurrent first calls may both compute and store the same answer.
     */
    public final ConcurrentHashMap<Method, Boolean> methodCache;

    public RetryInvocationHandler(OpenChatRepositoryImpl target) {
        this.target = target;
        this.methodCache = new ConcurrentHashMap<>(0);
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final Object response;
        try {
            response = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps so callers see the target's own exception, not the reflection wrapper.
            throw e.getTargetException();
        }
        boolean needsRetry;
        final Boolean cached = methodCache.get(method);
        if (cached != null) {
            needsRetry = cached;
        } else {
            final String methodName = method.getName();
            final Class<?>[] parameterTypes = method.getParameterTypes();
            Class<?> targetClass = target.getClass();
            Annotation annotation;
            // Looks for the annotation on the target's class hierarchy.
            for (needsRetry = false; targetClass != null; ) {
                try {
                    annotation = targetClass
                            .getDeclaredMethod(methodName, parameterTypes)
                            .getAnnotation(RetryOnUnauthorized.class);
                    if (annotation != null) {
                        methodCache.put(method, true);
                        needsRetry = true;
                        break;
                    } else {
                        targetClass = targetClass.getSuperclass();
                    }
                } catch (NoSuchMethodException e) {
                    targetClass = targetClass.getSuperclass();
                }
            }
            if (!needsRetry) {
                methodCache.put(method, false);
            }
        }
        if (needsRetry && response instanceof ApiResult) {
            ApiResult result = (ApiResult) response;
            if (result.status.code == 401) {
                ApiResult refreshRes = target.getAccessToken();
                if (refreshRes.isSuccess()) {
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // When the refresh fails, a network-error refresh result replaces the call's
                // result, and any other refresh failure returns the original 401 response; a
                // retried call's result is returned as is, even if it is another 401.
                return refreshRes.errorKind == ErrorKind.NETWORK_ERROR ? refreshRes : response;
            }
        }
        return response;
    }
}
