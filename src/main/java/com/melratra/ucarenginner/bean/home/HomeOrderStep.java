package com.melratra.ucarenginner.bean.home;

import java.io.Serializable;

public class HomeOrderStep implements Serializable {
    /*
1:接单 2:完成 3:取消 4:再次接单等

向后台传递参数:

下发，下发del 中间status
1：接单 status 1 1/0
2：完成 status 8 1/0
3：取消 status 1/0
4：再次接单 status 1 1/0
     */

    public final static int ORDER_STEP_CREATED = 0;//创建
    /**
     * Steps run from 0 for created through 3 for cancelled. Step 4 in the note above has no
     * constant here.
     */
    public final static int ORDER_STEP_CONFIRM = 1;//接单
    public final static int ORDER_STEP_FINISH = 2;//完成
    public final static int ORDER_STEP_CANCEL = 3;//取消

}
