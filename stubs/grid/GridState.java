package grid;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Stands in for a paged list's saved state (position, offset and the nested list's state), which
 * the served versions keep package-private. From API 24 it reads its own fields; below that
 * ParcelCreator reads them.
 */
public class GridState extends AbsSavedState {
    public int position;
    public int offset;
    public Parcelable nestedState;

    public GridState(Parcel in) {
        super(in);
    }

    public GridState(Parcel in, ClassLoader loader) {
        super(in, loader);
        position = in.readInt();
        offset = in.readInt();
        nestedState = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeInt(offset);
        out.writeParcelable(nestedState, flags);
    }
}
