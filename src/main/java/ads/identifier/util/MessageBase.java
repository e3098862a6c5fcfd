/*
 * Holds the numbered modes of a lite message's dynamic method as plain int constants, in a holder
 * that is never instantiated.
 */
package ads.identifier.util;

/**
 * This holder only namespaces MessageMethod; its private constructor blocks instances.
 */
final class MessageBase {
    private MessageBase() {
    }

    /** The modes of a lite message's dynamicMethod, numbered from 1. */
    static final class MessageMethod {
        static final int NEW_INSTANCE = 1;
        static final int NEW_BUILDER = 2;
        static final int BUILD_INFO = 3;
        static final int GET_DEFAULT_INSTANCE = 4;
        static final int GET_PARSER = 5;
        static final int GET_INITIALIZED = 6;
        static final int SET_INITIALIZED = 7;

        private MessageMethod() {
        }

        static int[] values() {
            // A new array is built on every call, in mode order 1 to 7, so a caller may change it
            // freely.
            return new int[] {NEW_INSTANCE, NEW_BUILDER, BUILD_INFO, GET_DEFAULT_INSTANCE, GET_PARSER,
                    GET_INITIALIZED, SET_INITIALIZED};
        }
    }
}
