/*
 * Serializable holder for a PersonalityResult and a list of GoldGameGoodsList items. Both are
 * reached only through plain accessors and stay null until set.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class GoldGameResultEntity implements Serializable {
    private static final long serialVersionUID = 4292320641038392794L;
    private PersonalityResult result;
    private ArrayList<GoldGameGoodsList> gameGoodsList;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<GoldGameGoodsList> getGameGoodsList() {
        return gameGoodsList;
    }

    public void setGameGoodsList(ArrayList<GoldGameGoodsList> gameGoodsList) {
        this.gameGoodsList = gameGoodsList;
    }
}
