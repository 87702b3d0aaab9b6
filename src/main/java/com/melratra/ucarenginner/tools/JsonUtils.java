package com.melratra.ucarenginner.tools;

import com.melratra.ucarenginner.manage.ObjectMapperManager;

public class JsonUtils {
    /**
     * Jackson JSON of obj; null when obj is null or cannot be written.
     */
    public static String toJson(Object obj) {
        return ObjectMapperManager.writeValueAsString(obj);
    }
}
