// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: a bound
// camera, giving its info and its control.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
