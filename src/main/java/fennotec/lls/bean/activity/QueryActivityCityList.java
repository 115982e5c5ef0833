/*
 * Describes one city by three strings: a name and two separate codes, internalCode and cityCode.
 * All three are null until set, and nothing here ties either code to the name.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;

public class QueryActivityCityList implements Serializable {

    private static final long serialVersionUID = -7356193890408737128L;
    private String cityName;
    private String internalCode;
    private String cityCode;


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getInternalCode() {
        return internalCode;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
