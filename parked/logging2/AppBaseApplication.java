/*
 * Supplies the app-wide Hilt component and injects the application object with it. The component
 * manager holds a supplier that creates one instance of each module and passes them to the
 * DaggerAppComponent constructor; Hilt's manager calls it on the first generatedComponent request
 * and returns that same component afterwards. onCreate fetches the component, casts it to
 * AppInjector and injects this object as App, so a concrete subclass must be an App for the cast
 * to succeed.
 */
package logging2;

import android.app.Application;

import androidx.compose.ui.platform.z2;

import app.AppGraph;

import app.context.AppContextHolder;

import binding.BindingConfig;
import binding.BindingDefaults;
import binding.BindingModule;
import binding.ImageBindingAdapters;
import binding.ListBindingModule;
import binding.ViewBindingModule;

import com.tortario.qandateacher.App;

import config.ConfigModule;

import core.CoreModule;
import core.CoreProvidersModule;

import coroutines.CoroutineModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import device.DeviceModule;

import inject.ComponentHolder;

import locale.LocaleModule;

import logging.ExceptionLogger;

import media.MediaModule;

import platform.PlatformModule;

import app.session.LoginHandler;
import session.SessionModule;

import storage.StorageModule;

import view.ViewExtensions;

/**
 * Base class for the Hilt application; builds the app-level component.
 */
public abstract class AppBaseApplication extends Application implements ComponentHolder {
    /**
     * Guards injection so repeated onCreate calls on the same instance do not inject twice.
     */
    public boolean initialized = false;
    /**
     * Each module is created fresh in the supplier, and some types get more than one instance,
     * each given its own constructor position.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public final DaggerAppComponent get() {
            AppContextHolder contextHolder = new AppContextHolder(AppBaseApplication.this);
            CoreModule coreModule = new CoreModule();
            LoginHandler loginHandler = new LoginHandler();
            ConfigModule configModule = new ConfigModule();
            SessionModule sessionModule = new SessionModule();
            ViewBindingModule viewBindingModule = new ViewBindingModule();
            StorageModule storageModule = new StorageModule();
            CoreProvidersModule coreProvidersModule = new CoreProvidersModule();
            PlatformModule platformModule = new PlatformModule();
            // Uses the int constructor, while defaultBindingConfig below uses the no-argument one,
            // so the two instances are built differently.
            BindingConfig bindingConfig = new BindingConfig(0);
            ImageBindingAdapters imageBindingAdapters = new ImageBindingAdapters();
            ListBindingModule listBindingModule = new ListBindingModule();
            StorageModule secondStorageModule = new StorageModule();
            BindingConfig defaultBindingConfig = new BindingConfig();
            DeviceModule deviceModule = new DeviceModule();
            ExceptionLogger exceptionLogger = new ExceptionLogger();
            AppGraph appGraph = new AppGraph();
            BindingDefaults bindingDefaults = new BindingDefaults();
            MediaModule mediaModule = new MediaModule();
            CoroutineModule coroutineModule = new CoroutineModule();
            BindingModule bindingModule = new BindingModule();
            PlatformModule secondPlatformModule = new PlatformModule();
            ViewExtensions viewExtensions = new ViewExtensions();
            ImageBindingAdapters secondImageBindingAdapters = new ImageBindingAdapters();
            ImageBindingAdapters thirdImageBindingAdapters = new ImageBindingAdapters();
            CoreProvidersModule secondCoreProvidersModule = new CoreProvidersModule();
            LocaleModule localeModule = new LocaleModule();
            z2 composeModule = new z2();
            // Argument order must match the DaggerAppComponent constructor's parameter order,
            // since several parameters share a type and a swap would still compile.
            return new DaggerAppComponent(contextHolder, coreModule, loginHandler, configModule, sessionModule,
                    viewBindingModule, storageModule, coreProvidersModule, platformModule, bindingConfig,
                    imageBindingAdapters, listBindingModule, secondStorageModule, defaultBindingConfig, deviceModule,
                    exceptionLogger, appGraph, bindingDefaults, mediaModule, coroutineModule, bindingModule,
                    secondPlatformModule, viewExtensions, secondImageBindingAdapters, thirdImageBindingAdapters,
                    secondCoreProvidersModule, localeModule, composeModule);
        }
    });

    @Override
    public final Object generatedComponent() {
        // The first call here runs the supplier above and builds the whole graph, and later calls
        // return the cached component.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject the application once, before the framework's onCreate runs.
        if (!initialized) {
            // The flag is set before injecting, so even if injection throws, a later onCreate will
            // not try it again.
            initialized = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }
        // Calling super after injection means the injected fields are already set while the
        // framework's onCreate runs.
        super.onCreate();
    }
}
