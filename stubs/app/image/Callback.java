package app.image;

/** Stand-in for Picasso's Callback: told when a request's image is shown or could not be had. */
public interface Callback {
    void onSuccess();

    void onError();
}
