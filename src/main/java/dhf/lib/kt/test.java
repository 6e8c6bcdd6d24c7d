/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package dhf.lib.kt;

public class test {
}
