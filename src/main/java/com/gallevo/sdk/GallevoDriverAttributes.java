/*
 * Holds the driver's alias, group, vehicle type and string-valued custom attributes, and converts
 * them to and from JSON. The JSON constructor and toJson share one layout: the vehicle type is
 * stored by enum name and the custom attributes are nested under "attributes". getJsonForUpload
 * instead puts the custom attributes at the top level next to the alias. equals and hashCode
 * compare all four fields.
 */
package com.gallevo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes the driver to the SDK: an alias, a group, the vehicle type and custom attributes.
 * Stored as JSON with the custom attributes under "attributes".
 */
public class GallevoDriverAttributes {
  private String alias;
  private String group;
  private GallevoVehicleType vehicleType;
  /**
   * LinkedHashMap keeps insertion order, so the JSON output lists attributes in the order they
   * were set; equals still compares them as a map, whatever the order.
   */
  private final Map<String, String> customAttributes = new LinkedHashMap<>();

  public GallevoDriverAttributes() {
  }

  public GallevoDriverAttributes(JSONObject json) throws JSONException {
    // A missing key leaves the field null.
    alias = json.has("alias") ? json.getString("alias") : null;
    group = json.has("group") ? json.getString("group") : null;
    // valueOf throws IllegalArgumentException for a name matching no GallevoVehicleType; this
    // unchecked exception escapes even though only JSONException is declared.
    vehicleType = json.has("vehicleType") ? GallevoVehicleType.valueOf(json.getString("vehicleType")) : null;
    // optJSONObject gives null when "attributes" is absent or is not an object, so such input
    // leaves the custom attributes empty.
    JSONObject attributes = json.optJSONObject("attributes");
    if (attributes != null) {
      Iterator<String> keys = attributes.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        customAttributes.put(key, attributes.getString(key));
      }
    }
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public GallevoVehicleType getVehicleType() {
    return vehicleType;
  }

  public void setVehicleType(GallevoVehicleType vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setCustomAttribute(String key, String value) {
    customAttributes.put(key, value);
  }

  public Map<String, String> getCustomAttributes() {
    // Returns the live map, so a caller's changes to it alter this object and its equals and
    // hashCode.
    return customAttributes;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      // JSONObject.put with a null value removes the key, so a null alias, group or vehicle type
      // is left out and reads back as null in the JSON constructor.
      json.put("alias", alias);
      json.put("group", group);
      json.put("vehicleType", vehicleType == null ? null : vehicleType.name());
      json.put("attributes", new JSONObject(customAttributes));
    } catch (JSONException e) {
      return null;
    }
    return json;
  }

  /** The attributes as sent to the server: the custom attributes and the alias. */
  public String getJsonForUpload() {
    // A custom attribute keyed "alias" is replaced by the alias here, or dropped when the alias is
    // null, because put with null removes the key.
    JSONObject json = new JSONObject(customAttributes);
    try {
      json.put("alias", alias);
    } catch (JSONException e) {
      return json.toString();
    }
    return json.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GallevoDriverAttributes)) return false;
    GallevoDriverAttributes that = (GallevoDriverAttributes) o;
    return (alias == null ? that.alias == null : alias.equals(that.alias))
        && (group == null ? that.group == null : group.equals(that.group))
        && vehicleType == that.vehicleType
        && customAttributes.equals(that.customAttributes);
  }

  @Override
  public int hashCode() {
    // Combines the same four fields that equals compares, so equal objects hash alike.
    int result = alias != null ? alias.hashCode() : 0;
    result = 31 * result + (group != null ? group.hashCode() : 0);
    result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
    result = 31 * result + customAttributes.hashCode();
    return result;
  }
}
