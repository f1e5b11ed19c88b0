package view;

import android.view.View;

import sequence.ViewSequenceIterator;

/** Stands in for androidx core's View.allViews sequence: a view and all its descendants. */
public class ViewSequence {
    public final View root;
    public ViewSequenceIterator iterator;

    public ViewSequence(View root, ViewSequenceIterator iterator) {
        this.root = root;
        this.iterator = iterator;
    }
}
