package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for RecyclerView's package-private GapWorker.Task: one prefetch job and its priority. */
public final class PrefetchTask {
    public RecyclerView recyclerView;
    public boolean immediate;
    public int velocity;
    public int distance;
}
