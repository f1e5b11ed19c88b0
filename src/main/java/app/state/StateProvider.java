package app.state;

import viewstate.ViewStateHolder;

import androidx.lifecycle.u_2;

/**
 * Gives callers the ViewStateHolder through getState; also extends u_2.
 */
public interface StateProvider extends u_2 {
    ViewStateHolder getState();
}
