package app.camera.config;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.ExifData;

/** A class responsible for copying metadata from CameraCaptureResult to ExifData.Builder */
public final class ExifCopier {
  /** Apply available capture metadata to exif */
  public static void applyCaptureMetadata(
      CameraCaptureResult cameraCaptureResult,
      ExifData.Builder exifBuilder) {
    // All transfer from the capture result to the exif builder goes through this single call,
    // which passes the result of d() to f.
    exifBuilder.f(cameraCaptureResult.d());
  }
}
