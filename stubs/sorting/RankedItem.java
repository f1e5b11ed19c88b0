package sorting;

/** Stands in for the library item that ViewOrderComparator sorts by rank. */
public final class RankedItem {
    public int rank;
}
