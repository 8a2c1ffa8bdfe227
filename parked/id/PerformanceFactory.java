/*
 * Holds seven value providers. On each get() it pulls one value from every provider and passes
 * them positionally to the PerformanceMonitor constructor. Nothing is cached, so each call builds
 * a new monitor and queries all providers again.
 */
package id;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import config.PerfConfig;

import core.AppInstance;

import inject.ValueProvider;

import installations.InstallationService;

import lazy.LazyValue;

import modules.ConfigProvider;
import modules.CoreProvider;
import modules.RemoteConfigProvider;
import modules.ServiceProvider;

import remoteconfig.ConfigSource;

import transport.EventTransport;

/**
 * Factory that creates a {@link PerformanceMonitor} from its providers.
 */
public final class PerformanceFactory implements ValueProvider {

    public final ValueProvider<AppInstance> arg0Proxy;
    public final ValueProvider<LazyValue<ConfigSource>> arg1Proxy;
    public final ValueProvider<InstallationService> arg2Proxy;
    public final ValueProvider<LazyValue<EventTransport>> arg3Proxy;
    public final ValueProvider<RemoteConfigManager> arg4Proxy;
    public final ValueProvider<PerfConfig> arg5Proxy;
    public final ValueProvider<SessionManager> arg6Proxy;

    /**
     * Each module argument is stored in a ValueProvider field, so each module type must be
     * assignable to the ValueProvider of the matching value type.
     */
    public PerformanceFactory(
            CoreProvider arg0,
            RemoteConfigProvider arg1,
            ServiceProvider arg2,
            ServiceProvider arg3,
            ConfigProvider arg4,
            ConfigProvider arg5,
            CoreProvider arg6) {
        this.arg0Proxy = arg0;
        this.arg1Proxy = arg1;
        this.arg2Proxy = arg2;
        this.arg3Proxy = arg3;
        this.arg4Proxy = arg4;
        this.arg5Proxy = arg5;
        this.arg6Proxy = arg6;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so arg0Proxy is queried first and arg6Proxy
        // last. Their positions must match the monitor constructor's parameter order.
        return new PerformanceMonitor(
                arg0Proxy.get(),
                arg1Proxy.get(),
                arg2Proxy.get(),
                arg3Proxy.get(),
                arg4Proxy.get(),
                arg5Proxy.get(),
                arg6Proxy.get());
    }
}
