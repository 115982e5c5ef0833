/*
 * Holds the response of a points-goods query: a PersonalityResult and an ArrayList of
 * IntegralTypeListModel entries. The setter and getter pass the same list instance through, and
 * because the field is declared as ArrayList rather than List, callers must supply that concrete
 * type.
 */
package fennotec.lls.bean.base.exchangenew;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryIntegralGoodsNewModel implements Serializable {

    private static final long serialVersionUID = -5727752942738820129L;

    private PersonalityResult result;
    private ArrayList<IntegralTypeListModel> integralTypeList;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
    public ArrayList<IntegralTypeListModel> getIntegralTypeList() {
        return integralTypeList;
    }

    public void setIntegralTypeList(ArrayList<IntegralTypeListModel> integralTypeList) {
        this.integralTypeList = integralTypeList;
    }
}
