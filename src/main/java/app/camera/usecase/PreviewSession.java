package app.camera.usecase;

import android.util.Size;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;

/**
 * Session error listener bound to a {@link Preview} use case together with the camera id,
 * config and resolution it was set up with.
 */
public final class PreviewSession implements SessionConfig.ErrorListener {
  /**
   * These final fields record which preview, camera, config and resolution this listener was
   * created for.
   */
  public final Preview preview;
  public final String cameraId;
  public final PreviewConfig previewConfig;
  public final Size resolution;

  /**
   * @param preview The use case the listener belongs to.
   * @param cameraId The camera id the preview use case is attached to.
   * @param previewConfig The config of the use case.
   * @param resolution The surface resolution in use by the use case
   */
  public PreviewSession(
      Preview preview,
      String cameraId,
      PreviewConfig previewConfig,
      Size resolution) {
    // The arguments are stored as given without checks, so a null argument stays null.
    this.preview = preview;
    this.cameraId = cameraId;
    this.previewConfig = previewConfig;
    this.resolution = resolution;
  }

  @Override
  public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
    // Rebuilding the pipeline is left to the use case that owns it.
  }
}
