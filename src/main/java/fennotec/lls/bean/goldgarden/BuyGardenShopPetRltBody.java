/*
 * Holds the body of a shop pet-purchase response. It is a single PetsFromShopList, stored and
 * returned as the same reference, and null until set.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 使用说明：商城购买宠物 响应类
 */
public class BuyGardenShopPetRltBody implements Serializable {
    private static final long serialVersionUID = 609248156732811310L;

    /**
     * 购买宠物后的使用用户宠物信息
     */
    private PetsFromShopList userPet;

    public PetsFromShopList getUserPet() {
        return userPet;
    }

    public void setUserPet(PetsFromShopList userPet) {
        this.userPet = userPet;
    }
}
