/*
 * Gathers what the garden home response carries: a visit flag, the list of fruits, user info, the
 * land, tree and pet in use, and a city. Each part is its own object with a plain getter and
 * setter. None has a default, so any of them may be null and callers must check before reading
 * nested values.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.activity.QueryActivityCityList;

/**
 * 类名：我的花园
 */
public class GoldGardenIndexRltBody implements Serializable {
    private static final long serialVersionUID = -107540886570335146L;

    /**
     * 0：可以访问；1：不可以访问
     */
    private String visitSelf;
    /**
     * 果实
     */
    private ArrayList<GoldGardenIndexRltResFruit> resourceFruit;
    /**
     * 个人信息
     */
    private GoldGardenIndexResKeyUserInfo resourceKeyUserInfo;
    /**
     * 土地
     */
    private GoldGardenIndexResLand resourceLand;
    /**
     * 树木
     */
    private GoldGardenIndexResTree resourceTree;
    /**
     * 宠物
     */
    private GoldGardenIndexPets resourcePet;

    /**
     * city reuses the activity package's QueryActivityCityList type rather than a garden-specific
     * type.
     */
    private QueryActivityCityList city;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this body. The
     * time fields on each fruit are decrypted only when their getters are read.
     */
    public ArrayList<GoldGardenIndexRltResFruit> getResourceFruit() {
        return resourceFruit;
    }

    public void setResourceFruit(ArrayList<GoldGardenIndexRltResFruit> resourceFruit) {
        this.resourceFruit = resourceFruit;
    }

    public GoldGardenIndexResKeyUserInfo getResourceKeyUserInfo() {
        return resourceKeyUserInfo;
    }

    public void setResourceKeyUserInfo(GoldGardenIndexResKeyUserInfo resourceKeyUserInfo) {
        this.resourceKeyUserInfo = resourceKeyUserInfo;
    }

    public GoldGardenIndexResLand getResourceLand() {
        return resourceLand;
    }

    public void setResourceLand(GoldGardenIndexResLand resourceLand) {
        this.resourceLand = resourceLand;
    }

    public GoldGardenIndexResTree getResourceTree() {
        return resourceTree;
    }

    public void setResourceTree(GoldGardenIndexResTree resourceTree) {
        this.resourceTree = resourceTree;
    }

    public GoldGardenIndexPets getResourcePet() {
        return resourcePet;
    }

    public void setResourcePet(GoldGardenIndexPets resourcePet) {
        this.resourcePet = resourcePet;
    }

    /**
     * Returns the flag as text, so compare it against "0" and "1" as strings. Any other value,
     * including null, matches neither case.
     */
    public String getVisitSelf() {
        return visitSelf;
    }

    public void setVisitSelf(String visitSelf) {
        this.visitSelf = visitSelf;
    }


    public QueryActivityCityList getCity() {
        return city;
    }

    public void setCity(QueryActivityCityList city) {
        this.city = city;
    }
}
