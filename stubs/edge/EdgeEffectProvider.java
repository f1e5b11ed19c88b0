package edge;

/** Stands in for the library interface that BlockerUtils' library helpers implement; none of its members is called. */
public interface EdgeEffectProvider {
}
