package app.camera.usecase;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.SessionConfig;

/**
 * Session error listener bound to an {@link ImageAnalysis} use case together with the camera id,
 * config and resolution it was set up with.
 */
public final class ImageAnalysisSession implements SessionConfig.ErrorListener {
  /**
   * These final fields record which analysis use case, camera, config and resolution this listener
   * was created for.
   */
  public final ImageAnalysis imageAnalysis;
  public final String cameraId;
  public final ImageAnalysisConfig imageAnalysisConfig;
  public final Size resolution;

  /**
   * @param imageAnalysis The use case the listener belongs to.
   * @param cameraId The camera id the use case is attached to.
   * @param imageAnalysisConfig The config of the use case.
   * @param resolution The surface resolution in use by the use case
   */
  public ImageAnalysisSession(
      ImageAnalysis imageAnalysis,
      String cameraId,
      ImageAnalysisConfig imageAnalysisConfig,
      Size resolution) {
    // The arguments are stored as given without null checks, so each field is exactly what the
    // caller passed.
    this.imageAnalysis = imageAnalysis;
    this.cameraId = cameraId;
    this.imageAnalysisConfig = imageAnalysisConfig;
    this.resolution = resolution;
  }

  @Override
  public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
    // Rebuilding the analysis pipeline is left to the use case that owns it.
  }
}
