/*
 * Builds zone details messages that pair an identifier with an object type number. A static
 * initializer prepares a fixed vehicle entry with id "EGO" and wraps it in a module configuration,
 * while buildModuleConfig assembles the same kind of entry from the caller's arguments.
 */
package com.google.android.libraries.navigation.internal.vehiclemodule;

import com.google.android.libraries.navigation.internal.extensionregistry.p_2;
import com.google.android.libraries.navigation.internal.roadsafety.ModuleConfig;
import com.google.android.libraries.navigation.internal.roadsafety.ObjectType;
import com.google.android.libraries.navigation.internal.roadsafety.ZoneDetails;

import java.util.Objects;
import java.util.logging.Logger;

public final class VehicleModuleUtil {
  private static final Logger logger = Logger.getLogger("VmsSimpleModuleUtil");
  private static final ZoneDetails moduleConfig;
  private static final ModuleConfig ego3pConfig;

  static {
    ZoneDetails.Builder zoneBuilder = (ZoneDetails.Builder) ZoneDetails.DEFAULT_INSTANCE.q();
    ObjectType vehicleType = ObjectType.VEHICLE_OBJECT_TYPE;
    // Copy the message before writing if it is not mutable.
    if (!zoneBuilder.b.B()) {
      zoneBuilder.r();
    }
    // Stores the enum's numeric value rather than the constant itself.
    zoneBuilder.b.objectType = vehicleType.getNumber();
    p_2 egoId = p_2.a("EGO");
    if (!zoneBuilder.b.B()) {
      zoneBuilder.r();
    }
    Objects.requireNonNull(egoId);
    zoneBuilder.b.id = egoId;
    // This field must be assigned before the module configuration below reads it, which the
    // statement order of the static block ensures.
    moduleConfig = zoneBuilder.p();

    ModuleConfig.Builder configBuilder = (ModuleConfig.Builder) ModuleConfig.DEFAULT_INSTANCE.q();
    if (!configBuilder.b.B()) {
      configBuilder.r();
    }
    Objects.requireNonNull(moduleConfig);
    configBuilder.b.zoneDetails = moduleConfig;
    ego3pConfig = configBuilder.p();
  }

  /**
   * A null moduleId fails at requireNonNull and a null objectType fails at getNumber, so both
   * arguments are required.
   */
  public static ZoneDetails buildModuleConfig(p_2 moduleId, ObjectType objectType) {
    ZoneDetails.Builder builder = (ZoneDetails.Builder) ZoneDetails.DEFAULT_INSTANCE.q();
    if (!builder.b.B()) {
      builder.r();
    }
    Objects.requireNonNull(moduleId);
    builder.b.id = moduleId;
    if (!builder.b.B()) {
      builder.r();
    }
    builder.b.objectType = objectType.getNumber();
    return builder.p();
  }
}
