/*
 * Two query type codes kept as strings, "1" and "2".
 */
package com.melratra.ucarenginner.bean.order.histroy;

public class QueryType {

    public static final String PERSION="1";
    public static final String SHOP="2";
}
