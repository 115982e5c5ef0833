/*
 * Holds one visitor entry as String properties. All accessors pass values through unchanged except
 * getImgUrl, which replaces a null or empty image address with a fixed default.
 */
package fennotec.lls.bean.goldgarden;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 最新访问者
 */

public class VisitListRltList implements Serializable {

    private static final long serialVersionUID = 3446031678469097815L;

    private String userId;
    private String imgUrl;
    private String type;
    private String fruitNum;
    private String lastDate;
    private String isFriend;
    private String isMySelf;

    public String getIsMySelf() {
        return isMySelf;
    }

    public void setIsMySelf(String isMySelf) {
        this.isMySelf = isMySelf;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // imgUrl 为空时返回默认图片地址
    public String getImgUrl() {
        // TextUtils.isEmpty is true for both null and "", so either one yields the default. A
        // single space is not empty and is returned as is.
        if(TextUtils.isEmpty(imgUrl)){
            return "http://images.example:8009/uploadImage/default_head.png";
        }
        return imgUrl;
    }

    /**
     * Stores the raw value, so the field can stay null while getImgUrl still returns the default.
     * Code that needs to know whether an image was really set cannot rely on the getter.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFruitNum() {
        return fruitNum;
    }

    public void setFruitNum(String fruitNum) {
        this.fruitNum = fruitNum;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }
}
