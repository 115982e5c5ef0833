/*
 * Pairs the fields inherited from BaseResult with a PetsFromShopRltBody body. getBody returns null
 * until setBody runs, so callers must check it before reading gardenShops.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 宠物商品列表
 */
public class PetsFromShopRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 5399876815638648683L;

    private PetsFromShopRltBody body;

    public PetsFromShopRltBody getBody() {
        return body;
    }

    public void setBody(PetsFromShopRltBody body) {
        this.body = body;
    }


}
