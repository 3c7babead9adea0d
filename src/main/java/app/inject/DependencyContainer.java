/*
 * Builds app components lazily and caches one instance per component class, all under a single
 * static lock. Resolving a class creates its Component through the no-arg constructor, resolves
 * every dependency not yet cached, then calls create with the application context. The caller's
 * set holds the chain currently being built, so a class that shows up again in it is reported as a
 * cycle.
 */
package app.inject;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.tracing.Tracer;
import app.tracing.TracerApi18;

public final class DependencyContainer {

  public static volatile DependencyContainer sInstance;
  public static final Object lock = new Object();
  public final Context appContext;
  public final HashSet resolving;
  public final HashMap instances;

  public DependencyContainer(Context context) {
    // Keeping the application context instead of the one passed in stops cached components from
    // holding an activity.
    appContext = context.getApplicationContext();
    resolving = new HashSet<Class<? extends Component<?>>>();
    instances = new HashMap<Class, Object>();
  }

  public <T> T resolve(Class<? extends Component<?>> componentClass,
    Set<Class<?>> resolveSequence) {
    Object instance;
    // synchronized is reentrant, so the recursive resolve for dependencies on the same thread
    // enters this lock again without blocking.
    synchronized (lock) {
      boolean tracing = Tracer.isEnabled();
      try {
        if (tracing) {
          String section = componentClass.getSimpleName();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            TracerApi18.beginSection(section);
          }
        }

        // Example: A depends on B and B on A. Resolving A adds A, the recursion into B adds B, and
        // B's uncached dependency A is then found in the set, which throws.
        if (resolveSequence.contains(componentClass)) {
          // cycle detected

          String errorMessageFormat = "Cannot initialize %s. Cycle detected.";
          String errorMessage = String.format(errorMessageFormat, componentClass.getName());
          throw new IllegalStateException(errorMessage);
        }

        if (instances.containsKey(componentClass)) {
          instance = instances.get(componentClass);
        } else {
          resolveSequence.add(componentClass);

          try {
            Component<?> component = componentClass.getDeclaredConstructor().newInstance();
            List<Class<? extends Component<?>>> dependencies = component.dependencies();
            if (!dependencies.isEmpty()) {
              for (Class<? extends Component<?>> dependency : dependencies) {
                if (!instances.containsKey(dependency)) {
                  resolve(dependency, resolveSequence);
                }
              }
            }

            instance = component.create(appContext);

            // The class leaves the chain only after create succeeds, so two siblings that share a
            // dependency don't cause a false cycle.
            resolveSequence.remove(componentClass);
            //noinspection unchecked
            instances.put(componentClass, instance);
          } catch (Throwable e) {
            // Any failure, including a cycle exception thrown by a nested resolve, arrives here
            // wrapped in InitializationException.
            throw new InitializationException(e);
          }
        }
      } finally {
        Tracer.endSection();
      }
    }
    //noinspection unchecked
    return (T) instance;
  }
}
