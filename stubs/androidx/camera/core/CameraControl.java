// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: switches
// the torch.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
