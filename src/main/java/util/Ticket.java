/*
 * Extension of common.Invokable that declares no methods of its own.
 */
package util;

public interface Ticket extends common.Invokable {
}
