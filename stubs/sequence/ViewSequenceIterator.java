package sequence;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Iterator;

import view.ViewSequence;

/** Stands in for androidx core's tree iterator behind View.allViews: the root first, then every descendant, depth first. */
public class ViewSequenceIterator implements Iterator<View> {
    /**
     * Set sequence before the first hasNext or next; a null sequence throws there.
     */
    public ViewSequence sequence;
    private ArrayDeque<View> pending;

    @Override
    public boolean hasNext() {
        if (pending == null) {
            pending = new ArrayDeque<>();
            pending.push(sequence.root);
        }
        return !pending.isEmpty();
    }

    @Override
    public View next() {
        hasNext();
        View view = pending.pop();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                pending.push(group.getChildAt(i));
            }
        }
        return view;
    }
}
