/*
 * Function that casts its input to ProcessCameraProvider and passes it to the CameraController
 * given at construction. It returns null, so callers get no value back.
 */
package app.camera.view;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;

public final class CameraControllerProviderConsumer implements Function {
  public final CameraController cameraController;

  public CameraControllerProviderConsumer(CameraController cameraController){
    this.cameraController = cameraController;
  }

  @Override
  public final Object apply(Object input) {
    this.cameraController.r((ProcessCameraProvider)input);
    return null;
  }
}
