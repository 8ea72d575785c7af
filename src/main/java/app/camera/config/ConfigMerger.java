package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

/** Utilities to merge multiple {@link Config} instances into a single config. */
public final class ConfigMerger {

  /** Returns whether both priorities are the same strict one (ALWAYS_OVERRIDE or REQUIRED). */
  public static boolean isSameStrictPriority(
      @NonNull Config.OptionPriority first,
      @NonNull Config.OptionPriority second) {
    Config.OptionPriority strict;
    // Only two strict priorities match: both ALWAYS_OVERRIDE or both REQUIRED. Mixed or non-strict
    // pairs give false.
    if (first == (strict = Config.OptionPriority.ALWAYS_OVERRIDE) && second == strict) {
      return true;
    } else {
      return first == (strict = Config.OptionPriority.REQUIRED) && second == strict;
    }
  }

  /**
   * Get the combined config.
   *
   * <p>This will combine two configs by writing options from main and secondary to a new bundle.
   * The bundle starts as a copy of the secondary config, then every option of the main config is
   * inserted into it together with its priority.
   *
   * @param main is the main config of this config, whose options are inserted over those of the
   *     secondary config.
   * @param secondary is the secondary config of this config, which the bundle is created from.
   * @return a new bundle which is the combined config.
   */
  @NonNull
  public static Config mergeConfigs(@Nullable Config main, @Nullable Config secondary) {
    // When both inputs are null, the shared empty bundle is returned and no new bundle is
    // allocated.
    if(main == null && secondary == null) {
      return OptionsBundle.emptyBundle();
    }
    MutableOptionsBundle  mutableOptionsBundle;
    // Secondary is copied first so that main's options are inserted on top of it, and the same
    // option then takes main's value. The insert still carries main's priority.
    if (secondary != null) {
      mutableOptionsBundle = MutableOptionsBundle.from(secondary);
    }
    else{
      mutableOptionsBundle = MutableOptionsBundle.create();
    }

    if(main != null) {
      // Each option is inserted with its own priority rather than a fixed one, so the bundle can
      // resolve conflicts with secondary's entry.
      for (Config.Option<?> opt : main.listOptions()) {
        @SuppressWarnings("unchecked")
        Config.Option<Object> objectOpt = (Config.Option<Object>) opt;
        mutableOptionsBundle.insertOption(objectOpt, main.getOptionPriority(opt), main.retrieveOption(objectOpt));
      }
    }

    // The mutable bundle is wrapped as an OptionsBundle, so callers do not get the bundle that is
    // still being built.
    return OptionsBundle.from(mutableOptionsBundle);
  }
}
