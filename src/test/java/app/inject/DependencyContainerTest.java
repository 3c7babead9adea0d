/*
 * Tests DependencyContainer with small Component classes: a Clock that needs Settings, and Left
 * and Right that need each other. They check build order, caching, cycle failures in both tracing
 * modes, and that every trace section opened is also closed.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class DependencyContainerTest {

    /**
     * Static so components can record their creation; cleared at the start of the test that reads
     * it.
     */
    static final List<String> created = new ArrayList<>();

    public static class Settings implements Component<String> {
        @Override
        public String create(Context context) {
            created.add("settings");
            return "settings of " + context.getPackageName();
        }

        @Override
        public List<Class<? extends Component<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Clock implements Component<StringBuilder> {
        @Override
        public StringBuilder create(Context context) {
            created.add("clock");
            return new StringBuilder("clock");
        }

        @Override
        public List<Class<? extends Component<?>>> dependencies() {
            return Collections.singletonList(Settings.class);
        }
    }

    public static class Left implements Component<Object> {
        @Override
        public Object create(Context context) {
            return new Object();
        }

        @Override
        public List<Class<? extends Component<?>>> dependencies() {
            return Collections.singletonList(Right.class);
        }
    }

    /**
     * Extends Left to reuse its create, but points back at Left, closing the cycle.
     */
    public static class Right extends Left {
        @Override
        public List<Class<? extends Component<?>>> dependencies() {
            return Collections.singletonList(Left.class);
        }
    }

    @Test
    public void resolveBuildsDependenciesFirstOnceAndCaches() {
        created.clear();
        DependencyContainer container = new DependencyContainer(RuntimeEnvironment.getApplication());
        // Each top-level call passes its own fresh, empty set.
        StringBuilder clock = container.resolve(Clock.class, new HashSet<>());
        // Settings is built before Clock because Clock lists it as a dependency.
        assertEquals(List.of("settings", "clock"), created);
        // A second request returns the cached instance without building again.
        assertSame(clock, container.resolve(Clock.class, new HashSet<>()));
        // Settings was cached during Clock's build; its text uses the context's package name.
        assertEquals("settings of naveen.flowerclock.livewallpapper",
                container.resolve(Settings.class, new HashSet<>()));
        // Still two creations: neither component was built twice.
        assertEquals(2, created.size());
        // Every trace section begun during resolution has been ended.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void cycleFailsWithInitializationException() {
        // Both tracing modes must fail the same way.
        for (boolean tracing : new boolean[] {true, false}) {
            ShadowTrace.setEnabled(tracing);
            try {
                new DependencyContainer(RuntimeEnvironment.getApplication()).resolve(Left.class, new HashSet<>());
                fail("a cycle must fail");
            } catch (InitializationException e) {
                Throwable cause = e;
                // The cycle error may be wrapped, so walk to the deepest cause for its message.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                assertEquals("Cannot initialize " + Left.class.getName() + ". Cycle detected.", cause.getMessage());
            }
            // Sections are closed even when resolution fails.
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        }
    }
}
