/*
 * Holds one int constant, assigned once in a static initializer.
 */
package app.media.res;

public final class SortResources {

    public static final int mpick_sort_options;

    static {
        mpick_sort_options = 2130903040;
    }

}
