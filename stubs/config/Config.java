package config;

/** Stands in for an unserved library's configuration: three optional parts and a flag mask. */
public final class Config {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public Config(Object first, Object second, Object third, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }
}
