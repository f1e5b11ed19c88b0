package wrapper;

import android.content.Context;
import android.content.ContextWrapper;

/** Stands in for an unserved library's wrapper of the application context; kind says which use. */
public final class AppContextWrapper extends ContextWrapper {
    public final int kind;

    public AppContextWrapper(Context base, int kind) {
        super(base);
        this.kind = kind;
    }
}
