package com.ralvalor.ecdatasync.util;

import java.util.Collection;

public class Utils {

    /**
     * @return true if the string is non-null and non-empty
     */
    public static boolean checkString(String param) {
        // A string of only spaces still passes.
        return !(param == null || param.length() <= 0);
    }

    /**
     * @return true if the value is non-null and positive
     */
    public static final boolean checkInteger(Integer param) {
        // Null is tested first because comparing a null Integer unboxes it and throws
        // NullPointerException; zero counts as invalid.
        return !(param == null || param <= 0);
    }

    /**
     * @return true if the value is non-null and positive
     */
    public static boolean checkLong(Long param) {
        return !(param == null || param <= 0);
    }

    /**
     * @return true if the collection is non-null and non-empty
     */
    public static <T> boolean checkCollection(Collection<T> collection) {
        return !(collection == null || collection.isEmpty());
    }
}
