// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the camera
// choice. The stand-in device has one back camera, so the lens facing is not kept.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
