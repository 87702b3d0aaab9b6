/*
 * Holds two selection flags for the commodity list: whether any item is selected and whether
 * select-all is on. The no-arg constructor leaves both false.
 */
package com.melratra.ucarenginner.bean.bossmanage;

public class EventCommdity {

    private boolean hasSelect;//表示有数据选中

    private boolean allCheckSelect;//表示全选

    public EventCommdity() {

    }

    /**
     * The second argument is stored in allCheckSelect.
     */
    public EventCommdity(boolean hasSelect, boolean allCheckStatus) {
        this.hasSelect = hasSelect;
        this.allCheckSelect = allCheckStatus;
    }

    public boolean isAllCheckSelect() {
        return allCheckSelect;
    }

    public void setAllCheckSelect(boolean allCheckSelect) {
        this.allCheckSelect = allCheckSelect;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }
}
