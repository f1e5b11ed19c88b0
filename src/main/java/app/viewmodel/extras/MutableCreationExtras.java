/*
 * Extras that start as a copy of another instance's entries. The copy is shallow, so later puts
 * here leave the source map unchanged.
 */
package app.viewmodel.extras;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        Objects.requireNonNull(initialExtras, "initialExtras");
        LinkedHashMap map = initialExtras.extras;
        Objects.requireNonNull(map, "initialExtras");
        extras.putAll(map);
    }

    // Starts from the empty extras; the argument is not used.
    public MutableCreationExtras(int i) {
        this(EmptyExtras.INSTANCE);
    }
}
