package pooling;

import java.util.ArrayList;

/** Stands in for androidx customview-poolingcontainer's listener holder, kept in a view tag. */
public class ViewTagHolder {
    public final ArrayList listeners = new ArrayList();
}
