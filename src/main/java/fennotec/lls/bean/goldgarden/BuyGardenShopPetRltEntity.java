/*
 * Adds a BuyGardenShopPetRltBody to the BaseResult fields. The body has no default, so getBody
 * returns null until set, and callers must check it before reading userPet.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 类名：商城购买宠物
 * <p/>
 * 功能说明：商城购买宠物
 */
public class BuyGardenShopPetRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -1933514599811499928L;
    private BuyGardenShopPetRltBody body;

    public BuyGardenShopPetRltBody getBody() {
        return body;
    }

    public void setBody(BuyGardenShopPetRltBody body) {
        this.body = body;
    }
}
