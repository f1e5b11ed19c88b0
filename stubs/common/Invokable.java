package common;

/** Stands in for kotlin.Function (Kotlin's stdlib is not served): the marker of a function type. */
public interface Invokable {
}
