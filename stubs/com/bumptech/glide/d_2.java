package com.bumptech.glide;

/**
 * Stand-in for a shrunken null-check helper inside the Glide library that the app's code calls.
 */
public final class d_2 {
    private d_2() {
    }

    public static void t(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
    }
}
