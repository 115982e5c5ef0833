/*
 * Wraps the shop list. gardenShops holds PetsFromShopList entries and stays null until set, and
 * the setter stores the caller's ArrayList itself, so outside changes show through.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.ArrayList;

public class PetsFromShopRltBody implements Serializable{

    private static final long serialVersionUID = -7738458697801000080L;

    private ArrayList<PetsFromShopList> gardenShops;

    public ArrayList <PetsFromShopList> getGardenShops() {
        return gardenShops;
    }

    public void setGardenShops(ArrayList <PetsFromShopList> gardenShops) {
        this.gardenShops = gardenShops;
    }

}
