/*
 * Static helpers that forward each ReadableConfig query to the Config returned by its getConfig().
 * They add no logic of their own. Each call fetches that Config again and caches nothing.
 */
package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public final class ReadableConfigs {
  public static boolean containsOption(ReadableConfig config, Config.Option option) {
    return config.getConfig().containsOption(option);
  }

  @NonNull
  public static Config.OptionPriority getOptionPriority(ReadableConfig config, Config.Option option) {
    return config.getConfig().getOptionPriority(option);
  }

  @NonNull
  public static Set getPriorities(ReadableConfig config, Config.Option option) {
    return config.getConfig().getPriorities(option);
  }

  @NonNull
  public static Set listOptions(ReadableConfig config) {
    return config.getConfig().listOptions();
  }

  @Nullable
  public static Object retrieveOption(ReadableConfig config, Config.Option option) {
    return config.getConfig().retrieveOption(option);
  }

  @Nullable
  public static Object retrieveOptionOrDefault(ReadableConfig config, Config.Option option, Object defaultValue) {
    return config.getConfig().retrieveOption(option, defaultValue);
  }

  @Nullable
  public static Object retrieveOptionWithPriority(ReadableConfig config, Config.Option option, Config.OptionPriority optionPriority) {
    return config.getConfig().retrieveOptionWithPriority(option, optionPriority);
  }
}
