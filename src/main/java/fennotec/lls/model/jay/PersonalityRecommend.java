/*
 * Bundles a totalFlow String, three lists of MothListEntity, SnacksListEntity and
 * LntegralListEntity, and one ConsumptionEntity. Fields are public and also have getters and
 * setters, so callers may bypass the accessors, and every route shares the same references.
 * toString concatenates each part, which calls toString on each list and on the consumption
 * object.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.model.ConsumptionEntity;
import fennotec.lls.model.LntegralListEntity;
import fennotec.lls.model.MothListEntity;

public class PersonalityRecommend implements Serializable {
    /**
     * totalFlow is a String, so any numeric use needs parsing by the caller.
     */
    public String totalFlow;
    public ArrayList<MothListEntity> mothList;

    public ArrayList<SnacksListEntity> snacksList;
    public ArrayList<LntegralListEntity> integralList;
    public ConsumptionEntity consumption;

    public ArrayList<LntegralListEntity> getIntegralList() {
        return integralList;
    }

    @Override
    public String toString() {
        // A null list or a null consumption prints as the text null rather than throwing, because
        // string concatenation converts null references that way.
        return "PersonalityRecommend [totalFlow=" + totalFlow + ", mothList=" + mothList + ", snacksList="
                + snacksList + ", integralList=" + integralList + ", consumption=" + consumption + "]";
    }

    public void setIntegralList(ArrayList<LntegralListEntity> integralList) {
        this.integralList = integralList;
    }

    public ArrayList<SnacksListEntity> getSnacksList() {
        return snacksList;
    }

    public void setSnacksList(ArrayList<SnacksListEntity> snacksList) {
        this.snacksList = snacksList;
    }

    public ConsumptionEntity getConsumption() {
        return consumption;
    }

    public void setConsumption(ConsumptionEntity consumption) {
        this.consumption = consumption;
    }

    public String getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(String totalFlow) {
        this.totalFlow = totalFlow;
    }

    public ArrayList<MothListEntity> getMothList() {
        return mothList;
    }

    public void setMothList(ArrayList<MothListEntity> mothList) {
        this.mothList = mothList;
    }
}
