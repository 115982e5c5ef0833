/*
 * Describes the land in use on the garden home screen as three text fields: its user land id, a
 * still icon URL and a GIF URL. Each has plain accessors and no default.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 文件名称：土地
 */
public class GoldGardenIndexResLand implements Serializable {
    private static final long serialVersionUID = -628635804084553427L;
    /**
     * 用户使用中的土地
     */
    private String userLandId;
    /**
     * 土地图标地址
     */
    private String imgUrl;
    /**
     * 土地GIF地址
     */
    private String imgGifUrl;

    public String getUserLandId() {
        return userLandId;
    }

    public void setUserLandId(String userLandId) {
        this.userLandId = userLandId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The GIF URL is separate from imgUrl, so either may be null independently of the other.
     */
    public String getImgGifUrl() {
        return imgGifUrl;
    }

    public void setImgGifUrl(String imgGifUrl) {
        this.imgGifUrl = imgGifUrl;
    }
}
