/*
 * Carries a latitude and longitude pair through Android's Parcel mechanism, so it can travel
 * inside Intents and Bundles. writeToParcel and the private Parcel constructor must handle the two
 * doubles in the same order.
 */
package com.gallevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LocationPoint holds geographic coordinates.
 */
public class LocationPoint implements Parcelable {
  /**
   * Latitude of the point.
   */
  public double latitude;

  /**
   * Longitude of the point.
   */
  public double longitude;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LocationPoint that = (LocationPoint) o;

    // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
    // bit-based hashCode.
    if (Double.compare(that.latitude, latitude) != 0) return false;
    if (Double.compare(that.longitude, longitude) != 0) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    temp = Double.doubleToLongBits(latitude);
    // Folds the 64-bit pattern into an int by XORing its high half onto its low half.
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(longitude);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
  }

  public static final Parcelable.Creator<LocationPoint> CREATOR = new Parcelable.Creator() {
    public LocationPoint createFromParcel(Parcel in) {
      return new LocationPoint(in);
    }

    public LocationPoint[] newArray(int size) {
      return new LocationPoint[size];
    }
  };

  public LocationPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  private LocationPoint(Parcel in) {
    // Latitude is read first because writeToParcel writes it first; swapping this order would
    // exchange the coordinates.
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
  }

  @Override
  public String toString() {
    return "LocationPoint{" +
            "latitude=" + latitude +
            ", longitude=" + longitude +
            '}';
  }
}
