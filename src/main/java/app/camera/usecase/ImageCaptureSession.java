package app.camera.usecase;

import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.SessionConfig;

/**
 * Session error listener bound to an {@link ImageCapture} use case together with the camera id,
 * config and resolution it was set up with.
 */
public final class ImageCaptureSession implements SessionConfig.ErrorListener {
  /**
   * The fields are public and final, so anything handling the listener can read which use case,
   * camera, config and resolution it was built for.
   */
  public final ImageCapture imageCapture;
  public final String cameraId;
  public final ImageCaptureConfig imageCaptureConfig;
  public final Size resolution;

  /**
   * @param imageCapture The use case the listener belongs to.
   * @param cameraId The camera id the use case is attached to.
   * @param imageCaptureConfig The config of the use case.
   * @param resolution The surface resolution in use by the use case
   */
  public ImageCaptureSession(
      ImageCapture imageCapture,
      String cameraId,
      ImageCaptureConfig imageCaptureConfig,
      Size resolution) {
    // The arguments are stored without checks, so a null argument stays null in the field.
    this.imageCapture = imageCapture;
    this.cameraId = cameraId;
    this.imageCaptureConfig = imageCaptureConfig;
    this.resolution = resolution;
  }

  @Override
  public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
    // Rebuilding the pipeline is left to the use case that owns it.
  }
}
