/*
 * Models a tire selection: a chosen brand, stripe and model as IdName entries, the option lists
 * for each, a check flag, an error flag and a money string. IdName items carry a name, an int id
 * and their own check flag. Both classes offer clone, where TireInfo's copy is shallow and shares
 * its entries and lists with the original.
 */
package com.melratra.ucarenginner.bean;

import java.util.List;

public class TireInfo implements Cloneable {
    /**
     * The three chosen entries are separate from the three option lists; nothing here keeps a
     * chosen entry inside its list.
     */
    private IdName brandEntity, stripeEntity, modelEntity;
    private List<IdName> brand, stripe, model;
    private boolean isCheck, error;
    /**
     * Money is held as text, so no arithmetic or format check happens here.
     */
    private String money;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public IdName getBrandEntity() {
        return brandEntity;
    }

    public void setBrandEntity(IdName brandEntity) {
        this.brandEntity = brandEntity;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<IdName> getBrand() {
        return brand;
    }

    public void setBrand(List<IdName> brand) {
        this.brand = brand;
    }

    public List<IdName> getStripe() {
        return stripe;
    }

    public void setStripe(List<IdName> stripe) {
        this.stripe = stripe;
    }

    public List<IdName> getModel() {
        return model;
    }

    public void setModel(List<IdName> model) {
        this.model = model;
    }

    public IdName getModelEntity() {
        return modelEntity;
    }

    public void setModelEntity(IdName modelEntity) {
        this.modelEntity = modelEntity;
    }

    public IdName getStripeEntity() {
        return stripeEntity;
    }

    public void setStripeEntity(IdName stripeEntity) {
        this.stripeEntity = stripeEntity;
    }

    /**
     * Object.clone copies fields one by one, so the copy points at the same IdName and List
     * objects and editing one of them shows in both; independent entries need IdName.clone.
     */
    @Override
    public TireInfo clone() {
        TireInfo o = null;
        try {
            o = (TireInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public static class IdName implements Cloneable {
        private String name;
        private int id;
        private boolean isCheck;

        /**
         * Leaves name null, id 0 and isCheck false.
         */
        public IdName() {
        }

        /**
         * Unlike the no-argument form, this constructor marks the entry as checked.
         */
        public IdName(String name, int id) {
            this.name = name;
            this.id = id;
            isCheck = true;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * All fields are a String and primitives, so the field-by-field copy from Object.clone
         * gives an entry whose changes do not reach the original.
         */
        @Override
        public IdName clone() {
            IdName name = null;
            try {
                name = (IdName) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return name;
        }
    }
}
