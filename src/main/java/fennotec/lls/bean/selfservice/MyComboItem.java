/*
 * One offer in a combo list. Name and description are plain strings, while start date and offer
 * phone are nested objects each carrying a buninessKey and buninessValue pair, as the field notes
 * show, so reaching the date text takes getStartDate().getBuninessValue(). The two nested classes
 * are static and share one shape but are distinct types, and nothing here validates any value.
 */
package fennotec.lls.bean.selfservice;

public class MyComboItem {
    /**
     * buninessKey : offerName
     * buninessValue : 沃3G 3元套餐
     */
    private String offerName;

    /**
     * buninessKey : offerDesc
     * buninessValue : 免费赠送30MB省内通用流量
     */
    private String offerDesc;

    /**
     * buninessKey : startDate
     */
    private StartDateBean startDate;

    /**
     * buninessKey : offerPhone
     * buninessValue : 10086
     */

    private OfferPhoneBean offerPhone;

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public StartDateBean getStartDate() {
        return startDate;
    }

    public void setStartDate(StartDateBean startDate) {
        this.startDate = startDate;
    }

    public OfferPhoneBean getOfferPhone() {
        return offerPhone;
    }

    public void setOfferPhone(OfferPhoneBean offerPhone) {
        this.offerPhone = offerPhone;
    }

    /**
     * Static nested pair for the start date: buninessKey holds the field key, startDate in the
     * note above, and buninessValue its text; both are null until set.
     */
    public static class StartDateBean {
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
     * Same key/value shape as StartDateBean but a separate type, used for the offer phone; the
     * note above shows key offerPhone with a digit string as value.
     */
    public static class OfferPhoneBean {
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
