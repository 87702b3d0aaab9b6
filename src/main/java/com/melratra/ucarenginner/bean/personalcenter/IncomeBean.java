/*
 * Holds one company income row: two amounts, the goods name and time, the admin and repair ids,
 * and the nested Repair worker who served it.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import com.melratra.ucarenginner.bean.order.details.Repair;

/**
 * One company income row. adminId == repairId marks an order served by the admin himself.
 */
public class IncomeBean {

    private double amount;
    private double realamount;
    private String goodsName;
    private String createTime;
    /**
     * Both ids are plain ints, while the nested Repair.id is a long. Comparing against the
     * worker's id therefore widens the int.
     */
    private int adminId;
    private int repairId;
    /**
     * Reuses the Parcelable Repair bean from order details, so the worker can be passed on in an
     * intent or bundle as is.
     */
    private Repair repair;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRealamount() {
        return realamount;
    }

    public void setRealamount(double realamount) {
        this.realamount = realamount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public Repair getRepair() {
        return repair;
    }

    public void setRepair(Repair repair) {
        this.repair = repair;
    }
}
