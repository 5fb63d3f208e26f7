// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: what the
// camera has (a flash unit) and its torch state.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}
