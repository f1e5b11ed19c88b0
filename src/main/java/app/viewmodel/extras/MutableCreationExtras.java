package app.viewmodel.extras;

import checks.Checks;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        Checks.requireNonNull(initialExtras, "initialExtras");
        LinkedHashMap map = initialExtras.extras;
        Checks.requireNonNull(map, "initialExtras");
        // Copies the entries into this object's own map, so later puts here leave initialExtras
        // unchanged.
        extras.putAll(map);
    }

    // Starts from the empty extras; the argument is not used.
    public MutableCreationExtras(int i) {
        this(EmptyExtras.INSTANCE);
    }
}
