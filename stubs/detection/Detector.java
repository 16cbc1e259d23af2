package detection;

import android.util.SparseArray;

import vision.ImageFrame;

/**
 * Stand-in for an on-device face detector (no served package provides one): it reports no faces,
 * so every frame comes back with an empty result.
 */
public final class Detector {
    /** The faces found in frame, keyed by id (ScanResult values); always empty here. */
    public SparseArray<ScanResult> detect(ImageFrame frame) {
        return new SparseArray<>();
    }
}
