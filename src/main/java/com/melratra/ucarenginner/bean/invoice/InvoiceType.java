/*
 * Maps invoice type codes to fixed display labels.
 */
package com.melratra.ucarenginner.bean.invoice;

/**
 * @DESCRIPTION:发票类型
 */
public class InvoiceType {

    //增值税普票
    public static final String VATINVOICE = "VATINVOICE";

    //增值税专票
    public static final String VATINVOICE_PRO = "VATINVOICE_PRO";

    /**
     * Matching ignores case, so "vatinvoice_pro" yields the second label. Null or any unknown code
     * falls back to the first label, so this never returns null.
     */
    public static String getType(String type) {
        return VATINVOICE.equalsIgnoreCase(type)?"增值税普票":
                VATINVOICE_PRO.equalsIgnoreCase(type)?"增值税专票":"增值税普票";
    }

}
