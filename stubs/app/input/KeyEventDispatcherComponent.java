// Stand-in for androidx.core's KeyEventDispatcher.Component under the name R8 gave it.
package app.input;

import androidx.core.view.KeyEventDispatcher;

public interface KeyEventDispatcherComponent extends KeyEventDispatcher.Component {
}
