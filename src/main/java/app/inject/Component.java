/*
 * Declares what a component builds from a Context and which component classes must be built first.
 */
package app.inject;

import android.content.Context;

import java.util.List;

/**
 * Something DependencyContainer creates once, after the components it depends on.
 */
public interface Component<T> {

  T create(Context context);

  List<Class<? extends Component<?>>> dependencies();
}
