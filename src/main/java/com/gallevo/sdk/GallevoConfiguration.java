package com.gallevo.sdk;

import com.gallevo.sdk.utilities.GallevoLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK configuration holding the sdkKey, driverId, drive detection mode, driver attributes,
 * region and feature flags.
 */
public class GallevoConfiguration {
  private String sdkKey;
  private String driverId;
  private GallevoDriveDetectionMode driveDetectionMode;
  /**
   * Defaults are empty driver attributes, region US and both flags false. driveDetectionMode has
   * no default, so every constructor must set it.
   */
  private GallevoDriverAttributes driverAttributes = new GallevoDriverAttributes();
  private GallevoRegion region = GallevoRegion.US;
  private boolean implementsMultipleAccidentCallbacks = false;
  private boolean enabledBluetoothDriveStart = false;

  /**
   * Creates a GallevoConfiguration with the {@link GallevoDriveDetectionMode#AUTO_ON} mode.
   *
   * @param sdkKey   The SDK key.
   * @param driverId The id of the driver.
   * @throws NullPointerException If any of the arguments is {@code null}.
   */

  public GallevoConfiguration(String sdkKey, String driverId) {
    // Uses AUTO_ON as the detection mode. The null checks happen in the delegated constructor.
    this(sdkKey, driverId, GallevoDriveDetectionMode.AUTO_ON);
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    GallevoConfiguration that = (GallevoConfiguration) o;

    // Compares all seven fields; the enums are compared by identity. Keep this in step with
    // hashCode so equal configurations hash alike.
    if (implementsMultipleAccidentCallbacks != that.implementsMultipleAccidentCallbacks)
      return false;
    if (enabledBluetoothDriveStart != that.enabledBluetoothDriveStart) return false;
    if (sdkKey != null ? !sdkKey.equals(that.sdkKey) : that.sdkKey != null)
      return false;
    if (driverId != null ? !driverId.equals(that.driverId) : that.driverId != null)
      return false;
    if (region != that.region) return false;
    if (driverAttributes != null ? !driverAttributes.equals(that.driverAttributes) : that.driverAttributes != null)
      return false;
    return driveDetectionMode == that.driveDetectionMode;

  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields as equals, folding each into the running result with factor 31.
    int result = sdkKey != null ? sdkKey.hashCode() : 0;
    result = 31 * result + (driverId != null ? driverId.hashCode() : 0);
    result = 31 * result + (region != null ? region.hashCode() : 0);
    result = 31 * result + (driverAttributes != null ? driverAttributes.hashCode() : 0);
    result = 31 * result + (driveDetectionMode != null ? driveDetectionMode.hashCode() : 0);
    result = 31 * result + (implementsMultipleAccidentCallbacks ? 1 : 0);
    result = 31 * result + (enabledBluetoothDriveStart ? 1 : 0);
    return result;
  }

  public JSONObject toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("sdkKey", sdkKey);
      jsonObject.put("driverId", driverId);
      // Requires driveDetectionMode, driverAttributes and region to be non-null.
      jsonObject.put("driveDetectionMode", driveDetectionMode.name());
      jsonObject.put("driverAttributes", driverAttributes.toJson());
      // Region is stored as its int value, which the JSON constructor maps back with findByValue.
      jsonObject.put("region", region.getValue());
      jsonObject.put("implementsMultipleAccidentCallbacks", implementsMultipleAccidentCallbacks);
      jsonObject.put("enabledBluetoothDriveStart", enabledBluetoothDriveStart);
      return jsonObject;
    } catch (JSONException ex) {
      GallevoLogger.logDebugTagged("GallevoConfiguration", "toJson", "GallevoConfiguration.toJson() error: %s",
              ex.getMessage());
      // Returns null on JSONException, so callers must handle a null result.
      return null;
    }
  }

  /**
   * Creates a GallevoConfiguration with the given drive detection mode.
   *
   * @param sdkKey             The SDK key.
   * @param driverId           The id of the driver.
   * @param driveDetectionMode The drive detection mode.
   * @throws NullPointerException If any of the arguments is {@code null}.
   */
  public GallevoConfiguration(String sdkKey,
                               String driverId,
                               GallevoDriveDetectionMode driveDetectionMode) {
    // Arguments are checked in order, and the message names the first null one found.
    if (sdkKey == null) {
      throw new NullPointerException("sdkKey  must not be null");
    } else if (driverId == null) {
      throw new NullPointerException("driverId  must not be null");
    } else if (driveDetectionMode == null){
      throw new NullPointerException("driveDetectionMode  must not be null");
    }
    this.sdkKey = sdkKey;
    this.driverId = driverId;
    this.driveDetectionMode = driveDetectionMode;
  }


  /**
   * Creates a GallevoConfiguration with the given drive detection mode and region.
   *
   * @param sdkKey             The SDK key.
   * @param driverId           The id of the driver.
   * @param driveDetectionMode The drive detection mode.
   * @param region             The region of the driver.
   * @throws NullPointerException If any of the arguments is {@code null}.
   * @see GallevoRegion
   */
  public GallevoConfiguration(String sdkKey,
                               String driverId,
                               GallevoDriveDetectionMode driveDetectionMode,
                               GallevoRegion region) {

    if (sdkKey == null) {
      throw new NullPointerException("sdkKey  must not be null");
    } else if (driverId == null) {
      throw new NullPointerException("driverId  must not be null");
    } else if (driveDetectionMode == null) {
      throw new NullPointerException("driveDetectionMode must not be null");
    } else if (region == null) {
      throw new NullPointerException("region must not be null");
    }
    this.sdkKey = sdkKey;
    this.driverId = driverId;
    this.driveDetectionMode = driveDetectionMode;
    // Only this constructor sets the region; the others keep the US default.
    this.region = region;
  }

  /**
   * Creates a GallevoConfiguration from json object.
   *
   * @param jsonObject json object from which GallevoConfiguration will be created
   * @throws JSONException If the jsonObject contains invalid values.
   */
  public GallevoConfiguration(JSONObject jsonObject) throws JSONException {
    // sdkKey, driverId, driveDetectionMode and driverAttributes are required; a missing one throws
    // JSONException. An unknown mode name makes valueOf throw IllegalArgumentException. region and
    // the two flags are optional and keep their defaults when absent.
    sdkKey = jsonObject.getString("sdkKey");
    driverId = jsonObject.getString("driverId");
    driveDetectionMode = GallevoDriveDetectionMode.valueOf(jsonObject.getString("driveDetectionMode"));
    driverAttributes = new GallevoDriverAttributes(jsonObject.getJSONObject("driverAttributes"));
    if (jsonObject.has("region")) {
      // The result of findByValue is stored as returned.
      region = GallevoRegion.findByValue(jsonObject.getInt("region"));
    }
    if (jsonObject.has("implementsMultipleAccidentCallbacks")) {
      implementsMultipleAccidentCallbacks = jsonObject.getBoolean("implementsMultipleAccidentCallbacks");
    }
    if (jsonObject.has("enabledBluetoothDriveStart")) {
      enabledBluetoothDriveStart = jsonObject.getBoolean("enabledBluetoothDriveStart");
    }
  }

  /**
   * Returns the driver attributes.
   * @see GallevoDriverAttributes
   */
  public GallevoDriverAttributes getDriverAttributes() {
    return driverAttributes;
  }

  /**
   * Returns the driverId.
   */
  public String getDriverId() {
    return driverId;
  }

  /**
   * Returns whether bluetooth drive start is enabled.
   */
  public boolean getEnabledBluetoothDriveStart() {
    return enabledBluetoothDriveStart;
  }

  /**
   * Returns whether multiple accident callbacks are implemented.
   */
  public boolean getImplementsMultipleAccidentCallbacks() {
    return implementsMultipleAccidentCallbacks;
  }

  /**
   * Returns desired {@link GallevoRegion}
   */
  public GallevoRegion getRegion() {
    return region;
  }

  /**
   * Returns the SDK key
   */
  public String getSdkKey() {
    return sdkKey;
  }

  /**
   * Returns the drive detection mode.
   */
  public GallevoDriveDetectionMode getGallevoDriveDetectionMode() {
    return driveDetectionMode;
  }

  /**
   * Sets the drive detection mode.
   * @see GallevoDriveDetectionMode
   */
  public void setDriveDetectionMode(GallevoDriveDetectionMode driveDetectionMode) {
    this.driveDetectionMode = driveDetectionMode;
  }

  /**
   * Sets the driver attributes; {@code null} sets empty attributes.
   * @see GallevoDriverAttributes
   */
  public void setDriverAttributes(GallevoDriverAttributes driverAttributes) {
    // Keeping driverAttributes non-null lets toJson call driverAttributes.toJson() without a
    // check.
    this.driverAttributes = driverAttributes == null ? new GallevoDriverAttributes() : driverAttributes;
  }

  /**
   * Sets whether bluetooth drive start is enabled.
   */
  public void setEnabledBluetoothDriveStart(boolean enabledBluetoothDriveStart) {
     this.enabledBluetoothDriveStart = enabledBluetoothDriveStart;
  }

  /**
   * Sets whether multiple accident callbacks are implemented.
   *
   * @see AccidentInfo
   */
  public void setImplementsMultipleAccidentCallbacks(boolean implementsMultipleAccidentCallbacks) {
    this.implementsMultipleAccidentCallbacks = implementsMultipleAccidentCallbacks;
  }

  /**
   * Sets desired {@link GallevoRegion}
   */
  public void setRegion(GallevoRegion region) {
    // Unlike the four-argument constructor, this setter accepts null, which toJson then
    // dereferences.
    this.region = region;
  }
}
