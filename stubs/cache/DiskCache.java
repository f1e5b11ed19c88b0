package cache;

/** Stand-in for the network library's disk cache that the request queue constructor takes. */
public class DiskCache {
}
