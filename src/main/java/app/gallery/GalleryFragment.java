/*
 * A fragment that inflates the loading layout and then sends message 0 to an ActionListener built
 * with the given kind. onDestroyView removes any pending message 0. The fragment keeps its own
 * context and view, and offers findViewById over that view.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.handler.ActionListener;
import fenralix.app.R;

/**
 * The gallery's part of a screen (nothing in the app shows it yet): while its view stands, its loading image
 * (imgThumbnail2) is kept moving by loadingHandler (ActionListener kind 17; the apparel part, kind 28, is the same).
 */
public class GalleryFragment extends Fragment {
    public final Handler loadingHandler;
    public Context context;
    public View view;

    public GalleryFragment() {
        // The default kind is 17; subclasses pass their own through the protected constructor.
        this(17);
    }

    protected GalleryFragment(int kind) {
        loadingHandler = new ActionListener(this, kind);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        // The view is not attached to the container here, because the fragment machinery adds the
        // returned view itself.
        view = inflater.inflate(R.layout.activity_loading, container, false);
        // Message 0 is sent only once the view exists, so anything the handler looks up through
        // findViewById is already there.
        loadingHandler.sendEmptyMessage(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only pending messages with code 0 are dropped. The view field is not cleared, so
        // findViewById still reaches the old view after this.
        loadingHandler.removeMessages(0);
    }

    /**
     * Returns the inflater's context saved in onCreateView, so it is null until the first view is
     * made.
     */
    public Context getContext() {
        return context;
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }
}
