/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package androidx.webkit;

public abstract class t {
}
