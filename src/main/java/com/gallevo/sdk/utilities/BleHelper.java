package com.gallevo.sdk.utilities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gallevo.sdk.data.ScannedBeaconInfo;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.detection.MiscSdkConfig;
import com.gallevo.sdk.detection.SdkConfig;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Bluetooth LE helpers for iBeacon scanning. An iBeacon advertises Apple manufacturer data
 * (company 0x004C): a 2-byte prefix, the 16-byte UUID, then major and minor, 2 bytes each.
 */
public final class BleHelper {

  public static final int sdkInt = Build.VERSION.SDK_INT;

  private static final int APPLE_COMPANY_ID = 0x004C;
  private static final int IBEACON_DATA_LENGTH = 22;

  private BleHelper() {}

  private static BluetoothAdapter getAdapter(Context context) {
    BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    return manager == null ? null : manager.getAdapter();
  }

  public static boolean getBluetoothEnabled(Context context) {
    BluetoothAdapter adapter = getAdapter(context);
    return adapter != null && adapter.isEnabled();
  }

  public static boolean isBleScanSupported(Context context) {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
  }

  /** The LE scanner, or null when Bluetooth is missing or off. */
  public static BluetoothLeScanner getBluetoothLeScanner(Context context) {
    BluetoothAdapter adapter = getAdapter(context);
    return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
  }

  /** Beacon scanning is configured when the SDK config enables it and names a beacon UUID. */
  public static boolean isBleConfigured(Context context) {
    SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
    if (sdkConfig == null) {
      return false;
    }
    MiscSdkConfig misc = sdkConfig.misc;
    return misc != null && Boolean.TRUE.equals(misc.beaconVehicleTaggingEnabled)
        && sdkConfig.beaconUuid != null;
  }

  /** The low two bytes of value, most significant first, as iBeacon major and minor are sent. */
  public static byte[] intToBytes(int value) {
    return new byte[] {(byte) (value >> 8), (byte) value};
  }

  /** The iBeacon in a scan result, or null when the result carries none. */
  public static ScannedBeaconInfo toScannedBeaconInfo(ScanResult result) {
    ScanRecord record = result.getScanRecord();
    if (record == null) {
      return null;
    }
    byte[] data = record.getManufacturerSpecificData(APPLE_COMPANY_ID);
    if (data == null || data.length < IBEACON_DATA_LENGTH) {
      return null;
    }
    ByteBuffer buffer = ByteBuffer.wrap(data, 2, 16);
    UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
    int major = ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
    int minor = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
    return new ScannedBeaconInfo(uuid.toString(), major, minor, result.getRssi(),
        ClockUtil.currentTimeMillis());
  }
}
