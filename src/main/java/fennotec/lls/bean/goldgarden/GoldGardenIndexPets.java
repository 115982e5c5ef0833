/*
 * Describes the pet in use on the garden home screen with three text fields: the user's pet id,
 * its icon URL and its resource id. Each is null until set.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 文件名称：宠物
 */
public class GoldGardenIndexPets implements Serializable {
    private static final long serialVersionUID = 1667504936954981798L;

    /**
     * 用户使用中的宠物
     */
    private String userPetId;
    /**
     * 宠物图标地址
     */
    private String imgUrl;
    /**
     * 宠物资源ID
     */
    private String resId;

    /**
     * Returned as set, with no default applied, so callers must handle null.
     */
    public String getUserPetId() {
        return userPetId;
    }

    public void setUserPetId(String userPetId) {
        this.userPetId = userPetId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
