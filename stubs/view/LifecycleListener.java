package view;

/** Stands in for the library start/stop listener interface that BlockerUtils' library helpers implement. */
public interface LifecycleListener {
    void onStart();

    void onStop();
}
