/*
 * One entry in the order business list. businessName, flag and servId are plain strings, while
 * businessType and orderAccNbr are nested key/value objects built the same way as those in
 * MyComboItem. No setter validates or converts input, so every field is null until set and stays
 * null if null is passed.
 */
package fennotec.lls.bean.selfservice;

public class MyOrderBusinessBean {

    private String businessName;
    /**
     * Kept as an uninterpreted string; nothing in this class restricts which values it may hold.
     */
    private String flag;
    private BusinessTypeBean businessType;
    private OrderAccNbrBean orderAccNbr;
    private String servId;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public BusinessTypeBean getBusinessType() {
        return businessType;
    }

    public void setBusinessType(BusinessTypeBean businessType) {
        this.businessType = businessType;
    }

    public OrderAccNbrBean getOrderAccNbr() {
        return orderAccNbr;
    }

    public void setOrderAccNbr(OrderAccNbrBean orderAccNbr) {
        this.orderAccNbr = orderAccNbr;
    }

    public String getServId() {
        return servId;
    }

    public void setServId(String servId) {
        this.servId = servId;
    }

    /**
     * Static nested pair for the business type, holding buninessKey and buninessValue strings that
     * are set independently of each other.
     */
    public static class BusinessTypeBean {

        private String buninessKey;
        private String buninessValue;

        public String getBuninessKey() {
            return buninessKey;
        }

        public void setBuninessKey(String buninessKey) {
            this.buninessKey = buninessKey;
        }

        public String getBuninessValue() {
            return buninessValue;
        }

        public void setBuninessValue(String buninessValue) {
            this.buninessValue = buninessValue;
        }
    }

    /**
     * Same two-string shape as BusinessTypeBean but a separate class, used for orderAccNbr; the
     * two types are not interchangeable.
     */
    public static class OrderAccNbrBean {

        private String buninessKey;
        private String buninessValue;

        public String getBuninessKey() {
            return buninessKey;
        }

        public void setBuninessKey(String buninessKey) {
            this.buninessKey = buninessKey;
        }

        public String getBuninessValue() {
            return buninessValue;
        }

        public void setBuninessValue(String buninessValue) {
            this.buninessValue = buninessValue;
        }
    }
}
