/*
 * Converts objects to JSON and back with one shared Jackson mapper, returning null instead of
 * throwing on failure.
 */
package com.melratra.ucarenginner.manage;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class ObjectMapperManager
{
  private static final ObjectMapper mMapper = new ObjectMapper();

  /**
   * Reapplies the same settings on every call: empty values are omitted, beans without properties
   * still serialize, and unknown JSON fields are ignored on read.
   */
  public static ObjectMapper getMapper() {
    mMapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_EMPTY);

    mMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

    mMapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, true);

    mMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    return mMapper;
  }

  public static String writeValueAsString(Object obj) {
    String str = null;
    if (obj != null) {
      try {
        str = getMapper().writeValueAsString(obj);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return str;
  }

  /**
   * Any other Throwable is swallowed without a trace, so null covers both absent and unreadable
   * input.
   */
  public static <T> T readValue(String src, Class<T> tClass) {
    T t = null;
    try {
      try {
        t = getMapper().readValue(src, tClass);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    catch (Throwable e) {
    }
    return t;
  }
}
