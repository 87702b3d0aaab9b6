/*
 * Formats yuan amounts as text with exactly two decimals, either plain or with comma grouping in
 * the integer part.
 */
package com.melratra.ucarenginner.utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 价格格式化
 */
public class PriceFormat {

    /**
     * @param value 数值(单位为元)
     * @return 保留两位小数转换为字符串
     */
    public static String format(double value) {
        DecimalFormat numberFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        numberFormat.setMinimumFractionDigits(2); // 保证输出值至少保留两位小数
        numberFormat.setMaximumFractionDigits(2); // 保证输出至多保留两位小数
        // applyPattern sets the fraction digits from the pattern itself, which here agrees with
        // the two calls above. Examples: 5 becomes "5.00", and 0.125 becomes "0.12" under
        // DecimalFormat's default HALF_EVEN rounding.
        numberFormat.applyPattern("#0.00");
        return numberFormat.format(value);
    }


    /**
     * 保留两位小数，整数部分每三位加分隔符显示
     *
     * @param value 数值(单位为元)
     * @return 格式化后的字符串
     */
    public static String formatUS(double value) {
        DecimalFormat numberFormat = (DecimalFormat) DecimalFormat
                .getInstance(Locale.CHINA);
        numberFormat.setMinimumFractionDigits(2); // 保证输出值至少保留两位小数
        numberFormat.setMaximumFractionDigits(2); // 保证输出至多保留两位小数
        numberFormat.setGroupingSize(3); // 每三位一组加分隔符
        // For example, 1234567.891 becomes "1,234,567.89", and a value under 1 keeps its leading
        // zero, as in "0.50".
        numberFormat.applyPattern("#,##0.00");
        return numberFormat.format(value);
    }
}
