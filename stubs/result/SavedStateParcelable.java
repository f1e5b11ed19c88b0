package result;

import android.os.Parcelable;

/** Stands in for the Parcelable type that androidx savedstate's getParcelable was specialised to. */
public interface SavedStateParcelable extends Parcelable {
}
