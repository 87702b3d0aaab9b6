package com.melratra.ucarenginner.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.util.Locale;

public class DistanceUtils {
    /**
     * 获取离我的距离
     *
     * @param distance 距离(公里)
     * @return 带单位的距离文本，小于1公里时显示"<1公里"
     */
    public static String getDistance(double distance) {
        // Exactly 1 is not caught here; it is formatted and gives "1.0公里".
        if (distance < 1) {
            return "<1公里";
        } else {
            return format(distance) + "公里";
        }
    }

    /**
     * @param value 数值
     * @return 按"##.0"格式保留一位小数转换为字符串
     */
    public static String format(double value) {
        DecimalFormat numberFormat = (DecimalFormat) DecimalFormat
                .getInstance(Locale.CHINA);
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(2);
        // The pattern overrides the fraction limits set above and leaves one decimal: 12.345 gives
        // "12.3", with no grouping.
        numberFormat.applyPattern("##.0");
        return numberFormat.format(value);
    }

    /**
     * 两点距离
     *
     * @param lat1 纬度
     * @param lng1 经度
     * @param lat2 纬度
     * @param lng2 经度
     * @return 百度地图计算的两点距离
     */
    public static double count(double lat1, double lng1, double lat2, double lng2) {

        LatLng latlng1 = new LatLng(lat1,lng1);
        LatLng latlng2 = new LatLng(lat2,lng2);

        // The result is in metres, while getDistance takes kilometres.
        return DistanceUtil.getDistance(latlng1,latlng2);
    }
}
