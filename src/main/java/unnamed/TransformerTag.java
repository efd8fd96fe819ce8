/*
 * Declares an empty final class that holds no state or behaviour.
 */
package unnamed;

public final class TransformerTag {
}
