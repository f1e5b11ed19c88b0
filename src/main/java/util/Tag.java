/*
 * Extension of common.Invokable that declares no methods of its own.
 */
package util;

public interface Tag extends common.Invokable {
}
