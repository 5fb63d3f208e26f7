/*
 * Initializer implementations with a fixed dependency graph: Base has none, Top and Side depend on
 * Base, Unlisted subclasses Base, and CycleA and CycleB depend on each other. Each create appends
 * its class to a shared static list, which AppInitializerTest clears in setUp and reads to check
 * creation order and count.
 */
package app.startup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Initializers the tests list as provider meta-data; each records its creation. */
public final class TestInitializers {

    static final List<Class<?>> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add(Base.class);
            // A new String object per call, so callers can tell a cached result from a recreated
            // one by identity.
            return new String("base");
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Top implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add(Top.class);
            // Reads Base's component through the singleton, giving "top on base".
            return "top on " + AppInitializer.getInstance(context).getComponent(Base.class);
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Base.class);
        }
    }

    public static class Side implements Initializer<Object> {
        @Override
        public Object create(Context context) {
            created.add(Side.class);
            return null;
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Base.class);
        }
    }

    /**
     * Inherits Base's create, so if it were ever built it would log Base.class a second time and
     * break the expected count of three.
     */
    public static class Unlisted extends Base {
    }

    public static class CycleA implements Initializer<Object> {
        @Override
        public Object create(Context context) {
            created.add(CycleA.class);
            return null;
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(CycleB.class);
        }
    }

    public static class CycleB implements Initializer<Object> {
        @Override
        public Object create(Context context) {
            created.add(CycleB.class);
            return null;
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Arrays.asList(CycleA.class);
        }
    }
}
