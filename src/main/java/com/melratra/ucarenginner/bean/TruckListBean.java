/*
 * Describes one truck as flat fields: int codes such as box, shape, brandId, model, modelId,
 * driver, axles and status; text such as plate number, VIN, engine number, dates and image
 * references; and two flags for service and current state. Every field has a plain getter and
 * setter with no checks, and the class is Serializable so an instance can be written out whole.
 */
package com.melratra.ucarenginner.bean;

import java.io.Serializable;

public class TruckListBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * changing fields can stop older serialized forms from reading back.
     */
    private int id;
    private int box;
    private int shape;
    private int brandId;
    /**
     * model and modelId are two separate ints with no link kept between them.
     */
    private int model;
    private int driver;
    /**
     * The field name starts with a capital and reads CrateDate as written; its accessors
     * getCrateDate and setCrateDate follow that spelling, so renaming it changes that pair.
     */
    private String CrateDate;
    private String engineNo;
    private String vin;
    private String plateNumber;
    private int modelId;
    /**
     * Dates are kept as strings, so no parsing or ordering check takes place in this class.
     */
    private String regDate;
    /**
     * driverLicenseImg and image are plain strings; this class neither loads nor checks them.
     */
    private String driverLicenseImg;
    private String grantDate;
    private int axles;
    private String driveModel;
    private String driverOwner;
    private int status;
    /**
     * For these is-prefixed booleans the accessors drop the prefix, giving isService with
     * setService and isCurrent with setCurrent.
     */
    private boolean isService;
    private boolean isCurrent;
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCrateDate() {
        return CrateDate;
    }

    public void setCrateDate(String crateDate) {
        CrateDate = crateDate;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }

    public String getDriverOwner() {
        return driverOwner;
    }

    public void setDriverOwner(String driverOwner) {
        this.driverOwner = driverOwner;
    }

    public boolean isService() {
        return isService;
    }

    public void setService(boolean service) {
        isService = service;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getGrantDate() {
        return grantDate;
    }

    public void setGrantDate(String grantDate) {
        this.grantDate = grantDate;
    }

    public int getAxles() {
        return axles;
    }

    public void setAxles(int axles) {
        this.axles = axles;
    }

    public int getBox() {
        return box;
    }

    public void setBox(int box) {
        this.box = box;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getDriver() {
        return driver;
    }

    public void setDriver(int driver) {
        this.driver = driver;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDriveModel() {
        return driveModel;
    }

    public void setDriveModel(String driveModel) {
        this.driveModel = driveModel;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }
}
