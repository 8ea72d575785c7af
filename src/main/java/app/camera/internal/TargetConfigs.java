/*
 * Reads a String option from a TargetConfig and returns the given fallback when it is absent.
 */
package app.camera.internal;

import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

public final class TargetConfigs {
  @Nullable
  public static String getTargetName(TargetConfig targetConfig, String str) {
    return (String)targetConfig.retrieveOption(TargetConfig.r, str);
  }
}
