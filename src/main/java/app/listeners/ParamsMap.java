/*
 * Raw-typed HashMap subclass with no added members, so it behaves as a plain HashMap.
 */
package app.listeners;

import java.util.HashMap;

public final class ParamsMap extends HashMap {
}
