/*
 * Base holder of creation extras as a map, with equality, hash and text all derived from the map
 * contents. LinkedHashMap equality ignores insertion order, so two instances with the same entries
 * in a different order are equal.
 */
package app.viewmodel.extras;

import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap<>();

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CreationExtras) {
            LinkedHashMap otherMap = ((CreationExtras) other).extras;
            return Objects.equals(this.extras, otherMap);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ')';
    }

}
