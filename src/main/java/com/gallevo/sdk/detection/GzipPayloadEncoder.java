/*
 * Turns data points or plain strings into gzip-compressed UTF-8 bytes for upload; data points are
 * first wrapped as a JSON object of the form {"data_points": [...]}, with each element built from
 * that point's upload map.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.DataPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class GzipPayloadEncoder {
  /**
   * Returns null instead of throwing if writing to the in-memory stream fails, so callers must
   * handle a null result.
   */
  private byte[] gzipCompress(byte[] uncompressedData) {
    byte[] result = null;
    try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzipOS = new GZIPOutputStream(bos)) {
      gzipOS.write(uncompressedData);
      // You need to close it before using bos
      gzipOS.close();
      // Closing the gzip stream first writes the remaining compressed data and the gzip trailer,
      // which toByteArray would otherwise leave out.
      result = bos.toByteArray();
    } catch (IOException e) {
    }
    return result;
  }

  public <T extends DataPoint> byte[] encodeDataPoints(List<T> dataPoints) {
    List<Map<String, Object>> dataPointMaps = new ArrayList<>();
    for (T dp : dataPoints) {
      dataPointMaps.add(dp.asMapForUpload());
    }

    Map<String, Object> params = new HashMap<>();
    params.put("data_points", dataPointMaps);

    byte[] arr = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);

    return gzipCompress(arr);
  }

  public byte[] encodeString(String str) {
    return gzipCompress(str.getBytes(StandardCharsets.UTF_8));
  }
}
