package com.bumptech.glide;

/**
 * Stand-in for a shrunken check helper inside the Glide library that the app's code calls: t that
 * a value is not null, r that a size is positive.
 */
public final class d_2 {
    private d_2() {
    }

    public static void t(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
    }

    public static int r(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be positive");
        }
        return value;
    }
}
