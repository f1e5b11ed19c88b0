package app.viewmodel.extras;

/** Stands in for lifecycle's CreationExtras.Empty (lifecycle 2.5+, not served): extras with no entries. */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}
