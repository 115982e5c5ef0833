/*
 * Pairs a PersonalityResult with an ArrayList of GoodsLisEntity. Both are stored and returned by
 * reference and are null until set.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure.
 */
public class OrderGoodsEntity implements Serializable {
    private PersonalityResult result;
    private ArrayList<GoodsLisEntity> goods;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<GoodsLisEntity> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodsLisEntity> goods) {
        this.goods = goods;
    }

}
