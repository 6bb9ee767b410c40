package com.gallevo.sdk;

import java.util.List;

/**
 * The setting errors and warnings found on the device.
 */
public class GallevoSettings {
  public final List<GallevoSettingError> errors;
  public final List<GallevoSettingWarning> warnings;

  public GallevoSettings(List<GallevoSettingError> errors, List<GallevoSettingWarning> warnings) {
    this.errors = errors;
    this.warnings = warnings;
  }
}
