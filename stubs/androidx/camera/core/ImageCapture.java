// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the still
// capture use case. It takes no pictures, so its flash mode is not kept.
package androidx.camera.core;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    public static final class Builder {
        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
