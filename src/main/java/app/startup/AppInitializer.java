/*
 * Discovers and runs component initializers declared as meta-data on the startup content provider,
 * creating each component once and caching the result. discoverAll reads the provider's meta-data,
 * and parseMetadata collects the Initializer classes marked with the startup string and
 * initializes each of them. initializeComponent resolves dependencies depth-first before calling
 * create with the application context. getComponent and resolveComponent give lazy access,
 * creating a component on its first request.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.tracing.Trace;

public final class AppInitializer {
    public static volatile AppInitializer instance;
    /**
     * Guards creation of the singleton and every getComponent call.
     */
    public static final Object LOCK = new Object();
    /**
     * The application context, never the caller's, is what each initializer's create receives.
     */
    public final Context appContext;
    /**
     * Filled only by parseMetadata, so isRegistered is false for components created lazily through
     * getComponent.
     */
    public final Set<Class<? extends Initializer<?>>> discoveredClasses;
    /**
     * Keyed by initializer class. A null result from create is still stored, and containsKey, not
     * get, decides whether a component was already created.
     */
    public final Map<Class<?>, Object> initializedComponents;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredClasses = new HashSet<>();
        initializedComponents = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public void discoverAll() {
        try {
            Trace.beginSection("Startup");
            ComponentName name = new ComponentName(appContext.getPackageName(), InitializationProvider.class.getName());
            // GET_META_DATA is required; without it metaData would be null and nothing would be
            // discovered.
            ProviderInfo providerInfo = appContext.getPackageManager().getProviderInfo(name, PackageManager.GET_META_DATA);
            parseMetadata(providerInfo.metaData);
        } catch (PackageManager.NameNotFoundException exception) {
            // A missing provider entry is rethrown as StartupException.
            throw new StartupException(exception);
        } finally {
            Trace.endSection();
        }
    }

    public void parseMetadata(Bundle metadata) {
        // Meta-data entries count as initializers only when their value equals this string
        // resource.
        String startup = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                // Entries whose value is the startup marker name initializer classes.
                for (String key : keys) {
                    // Non-string values come back null here and are skipped.
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        // An unknown class name fails with ClassNotFoundException, which becomes a
                        // StartupException.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>) clazz;
                            discoveredClasses.add(component);
                        }
                    }
                }
                // All roots share one initializing set; because each class is removed after it
                // succeeds, the set is empty again before the next root.
                for (Class<? extends Initializer<?>> clazz : discoveredClasses) {
                    initializeComponent(clazz, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T> T getComponent(Class<? extends Initializer<?>> component) {
        synchronized (LOCK) {
            Object initialized = initializedComponents.get(component);
            if (initialized == null) {
                // A fresh set per call, so cycle tracking starts clean for each lazy request. A
                // cached null result falls through to initializeComponent, which returns it
                // without creating it again.
                initialized = initializeComponent(component, new HashSet<>());
            }
            return (T) initialized;
        }
    }

    public boolean isRegistered(Class<? extends Initializer<?>> component) {
        return discoveredClasses.contains(component);
    }

    public final <T> T initializeComponent(
            Class<? extends Initializer<?>> component,
            Set<Class<?>> initializing) {

        T initialized = null;
        boolean tracing = Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // A component already in the chain being initialized means a dependency cycle.
            if (initializing.contains(component)) {
                // For example, if A depends on B and B depends on A, A and B enter the set, B's
                // dependency A is found there, and this throws.
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);
                try {
                    // Each initializer needs an accessible no-argument constructor; reflection
                    // failures are wrapped below.
                    Initializer<T> initializer = (Initializer<T>) component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            // Dependencies that already exist are skipped; the rest are created
                            // first, recursively, with the same initializing set.
                            if (!initializedComponents.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    initialized = initializer.create(appContext);
                    // Removed only after create succeeds, so a failed component stays marked while
                    // the exception unwinds.
                    initializing.remove(component);
                    initializedComponents.put(component, initialized);
                } catch (Throwable throwable) {
                    // Every failure is wrapped, including the cycle IllegalStateException, so a
                    // deep cycle arrives nested in one StartupException per level.
                    throw new StartupException(throwable);
                }
            } else {
                // An already created component is returned from the cache without a new instance
                // or a create call.
                initialized = (T) initializedComponents.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return initialized;
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T> T resolveComponent(Class<? extends Initializer<T>> component) {
        // The narrower parameter ties T to the initializer's own result type, then delegates to
        // getComponent's locked lookup.
        return getComponent(component);
    }
}
