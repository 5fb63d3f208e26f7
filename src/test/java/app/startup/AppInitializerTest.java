/*
 * Tests AppInitializer discovering initializers from InitializationProvider meta-data that is
 * registered on Robolectric's package manager. Entries whose value is "androidx.startup" are built
 * dependencies first, with each class created once and its result cached; entries with any other
 * value are skipped. A dependency cycle surfaces as a StartupException. setUp nulls the static
 * singleton and clears the creation log, so each test reads only its own provider.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this reset, getInstance would return the previous test's initializer, with its
        // cached components and old meta-data.
        AppInitializer.instance = null;
        TestInitializers.created.clear();
    }

    /**
     * Lists each class name as a meta-data key with the value "androidx.startup". It always adds
     * Unlisted with a different value, so each test also checks that such entries are ignored.
     */
    private void declareInitializers(String... classNames) {
        Bundle metaData = new Bundle();
        for (String name : classNames) {
            metaData.putString(name, "androidx.startup");
        }
        metaData.putString(TestInitializers.Unlisted.class.getName(), "something else");
        ProviderInfo info = new ProviderInfo();
        info.packageName = context.getPackageName();
        info.name = InitializationProvider.class.getName();
        info.authority = context.getPackageName() + ".androidx-startup";
        info.metaData = metaData;
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
    }

    @Test
    public void buildsManifestInitializersDependenciesFirstOncePerClass() {
        // Top and Side both depend on Base, so Base must be built once, before either of them.
        declareInitializers(TestInitializers.Top.class.getName(), TestInitializers.Side.class.getName());

        AppInitializer initializer = AppInitializer.getInstance(context);
        initializer.discoverAll();

        List<Class<?>> order = new ArrayList<>(TestInitializers.created);
        assertEquals(3, order.size());
        assertEquals(TestInitializers.Base.class, order.get(0));
        assertTrue(order.contains(TestInitializers.Top.class));
        assertTrue(order.contains(TestInitializers.Side.class));
        assertTrue(initializer.isRegistered(TestInitializers.Top.class));
        // Base was reached only as a dependency, not listed, so it does not count as registered.
        assertFalse(initializer.isRegistered(TestInitializers.Base.class));
        assertFalse(initializer.isRegistered(TestInitializers.Unlisted.class));

        // One result per class: the dependency's result is the one later callers get.
        String top = initializer.getComponent(TestInitializers.Top.class);
        assertEquals("top on base", top);
        // Base returns a new String on every create, so assertSame proves that the cached instance
        // is returned rather than a rebuilt one.
        assertSame(initializer.getComponent(TestInitializers.Base.class),
                initializer.resolveComponent(TestInitializers.Base.class));
        // Still three: the later getComponent and resolveComponent calls created nothing.
        assertEquals(3, TestInitializers.created.size());
        assertSame(initializer, AppInitializer.getInstance(context));
    }

    @Test
    public void reportsACycle() {
        // CycleA depends on CycleB, which depends back on CycleA.
        declareInitializers(TestInitializers.CycleA.class.getName());
        try {
            AppInitializer.getInstance(context).discoverAll();
            fail("cycle not reported");
        } catch (StartupException expected) {
            // The cycle message is checked on the innermost cause, so the assertion holds however
            // many times the exception is wrapped.
            Throwable root = expected;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            assertTrue(root.getMessage(), root.getMessage().contains("Cycle detected"));
        }
        // The cycle is reported before any create runs.
        assertTrue(TestInitializers.created.isEmpty());
    }
}
