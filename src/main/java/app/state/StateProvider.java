package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Gives callers the SavedStateRegistry through getState; also a LifecycleOwner.
 */
public interface StateProvider extends LifecycleOwner {
    SavedStateRegistry getState();
}
