/*
 * Nests the order info payload. RowsBean holds OrderInfoListBean lines, each with a final amount,
 * a final price and a GoodsBean describing the item. The outer classes carry no fields of their
 * own.
 */
package com.melratra.ucarenginner.bean;

/**
 * Order info payload of OrderInfoResponse. Only the order lines are read (OrderDetailLvAdapter).
 */
public class RederInfoBean {

    /**
     * This class differs from the top-level bean.RowsBean of points detail despite sharing its
     * simple name, so imports must pick RederInfoBean.RowsBean explicitly.
     */
    public static class RowsBean {

        public static class OrderInfoListBean {

            private double finalAmount;
            private double finalPrice;
            /**
             * goods stays null until it is set, so callers of getGoods() must handle a line that
             * has no goods.
             */
            private GoodsBean goods;

            public double getFinalAmount() {
                return finalAmount;
            }

            public void setFinalAmount(double finalAmount) {
                this.finalAmount = finalAmount;
            }

            public double getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(double finalPrice) {
                this.finalPrice = finalPrice;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * showType 1 轮胎/更换费用, 3 里程; isGoods tells a product from a fee.
             */
            public static class GoodsBean {

                /**
                 * showType is 0 until set, and 0 is neither of the codes listed above.
                 */
                private int showType;
                private boolean isGoods;
                private String modelName;
                private String brandName;
                private String stripeName;

                public int getShowType() {
                    return showType;
                }

                public void setShowType(int showType) {
                    this.showType = showType;
                }

                /**
                 * The getter is named isIsGoods so that bean naming yields the property isGoods,
                 * which matches setIsGoods. A plain isGoods() getter would map to goods instead.
                 */
                public boolean isIsGoods() {
                    return isGoods;
                }

                public void setIsGoods(boolean isGoods) {
                    this.isGoods = isGoods;
                }

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getStripeName() {
                    return stripeName;
                }

                public void setStripeName(String stripeName) {
                    this.stripeName = stripeName;
                }
            }
        }
    }
}
