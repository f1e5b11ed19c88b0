package util;

/**
 * Maps one value to another; types are unchecked, so callers cast.
 */
public interface Converter extends common.Invokable {
   // General method to transform a value
   Object transform(Object value);
}
