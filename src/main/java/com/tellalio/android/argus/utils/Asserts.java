/*
 * Static checks that throw AssertionError when a value is null, a condition has the wrong truth
 * value, or two objects are unequal. Each assertNotNull returns its checked argument, so it can
 * wrap an expression inline.
 */
package com.tellalio.android.argus.utils;

public class Asserts {

    public static <T> T assertNotNull(String message, T object) {
        if (object == null) {
            throw new AssertionError("Object cannot be null");
        }
        return object;
    }

    public static <T> T assertNotNull(T object) {
        return assertNotNull(null, object);
    }

    public static void assertFalse(String message, boolean value) {
        if (value) {
            throw new AssertionError("Condition should be false");
        }
    }

    public static void assertTrue(String message, boolean value) {
        if (!value) {
            throw new AssertionError("Condition should be true. Message " + message);
        }
    }

    public static void assertTrue(boolean value) {
        // This passes a null message, so a failure reads "Condition should be true. Message null".
        assertTrue(null, value);
    }

    public static <T> void assertEquals(T message1, T message2) {
        // The call is made on the first argument, so a null first argument throws
        // NullPointerException rather than AssertionError.
        boolean equals = message1.equals(message2);
        if (!equals) {
            throw new AssertionError("Object should be equals");
        }
    }

    public static <T> void assertEquals(String message, T message1, T message2) {
        assertEquals(message1, message2);
    }


}
