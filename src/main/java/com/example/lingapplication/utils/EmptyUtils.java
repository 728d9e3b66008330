/*
 * Counts null, zero-length text and empty collections as empty; every other object, including an
 * empty array or map, counts as not empty.
 */
package com.example.lingapplication.utils;

import java.util.Collection;

/**
 * Null and emptiness checks for strings and collections.
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
