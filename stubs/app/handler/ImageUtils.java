package app.handler;

import app.image.Transformation;

/** Part of the Picasso stand-in (app.image): its Utils; keyBuilder builds cache keys on the main thread. */
public final class ImageUtils {
    public static final StringBuilder keyBuilder = new StringBuilder();

    public static String createKey(String url, Transformation transformation) {
        keyBuilder.setLength(0);
        keyBuilder.append(url);
        if (transformation != null) {
            // Picasso appends transformation.key(), but this stub appends the identity hash, so
            // separate instances never share a key.
            keyBuilder.append('\n').append(transformation.getClass().getName()).append('@')
                    .append(System.identityHashCode(transformation));
        }
        return keyBuilder.toString();
    }
}
