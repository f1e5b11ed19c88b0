/*
 * Invokable that additionally supplies a value through getValue.
 */
package util;

public interface Provider extends common.Invokable {
    Object getValue();
}
