/*
 * A base that holds the form's one ScrollView so every section extending it can reach it.
 */
package section;

import android.widget.ScrollView;

/**
 * The base of a form section: it keeps the form's ScrollView.
 */
public class SectionHolder {
    public final ScrollView scrollView;

    public SectionHolder(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
