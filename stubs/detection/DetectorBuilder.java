package detection;

import android.content.Context;

/**
 * Stand-in for the face-detector builder of an on-device vision library that no served package
 * provides. It takes the options the app sets and builds a Detector that finds no faces.
 */
public final class DetectorBuilder {
    public final Context context;
    public boolean trackingEnabled = true;
    public int landmarkType;
    public int classificationType;

    public DetectorBuilder(Context context) {
        this.context = context;
    }

    public DetectorBuilder setLandmarkType(int type) {
        this.landmarkType = type;
        return this;
    }

    public DetectorBuilder setClassificationType(int type) {
        this.classificationType = type;
        return this;
    }

    public Detector build() {
        return new Detector();
    }
}
