package app.camera.config;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

/** A {@link CameraFilter} that will not remove any cameras. */
public final class PassThroughCameraFilter implements CameraFilter {
  public static final PassThroughCameraFilter INSTANCE =
      new PassThroughCameraFilter();

  @Override
  public final List filter(List cameraInfos) {
    // The list is passed to CameraFilters.a, and then the same list object is returned to the
    // caller.
    CameraFilters.a(cameraInfos);
    return cameraInfos;
  }
}
