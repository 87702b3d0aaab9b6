/*
 * Integer codes 1 to 4, one for each tire category named in the trailing comments.
 */
package com.melratra.ucarenginner.bean.bossmanage.tire;

public class TireType {
    public static final int TXHWX = 1 ;//途虎自营
    public static final int HHWX = 2;//华海轮胎
    public static final int HHX = 3;//韩系轮胎
    public static final int KZHWX = 4;//凯驰轮胎
}
