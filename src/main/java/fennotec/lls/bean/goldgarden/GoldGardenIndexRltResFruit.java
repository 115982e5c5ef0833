/*
 * Describes one fruit on the garden home screen. Three time fields are kept in the form they were
 * set and passed through ThreeDESUtil.decryptAndroidRequest on every read. All other fields pass
 * through unchanged.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.util.ThreeDESUtil;

/**
 * 文件名称：果实
 */
public class GoldGardenIndexRltResFruit implements Serializable {
    private static final long serialVersionUID = 315642185696302842L;

    /**
     * 果实ID
     */
    private int userFruitId;
    /**
     * 初识果实图地址
     */
    private String beginImgUrl;
    /**
     * 末态果实图地址
     */
    private String endImgUrl;
    /**
     * 采摘时间（加密，读取时解密）
     */
    private String pickTime;
    /**
     * 创建时间（加密，读取时解密）
     */
    private String createTime;
    /**
     * 是否被偷；0：否；1：是
     */
    private String isSteal;

    /**
     * 果实排序
     */
    private String sort;
    /**
     * 时间服务器时间（加密，读取时解密）
     */
    private String serviceDate;

    public int getUserFruitId() {
        return userFruitId;
    }

    public void setUserFruitId(int userFruitId) {
        this.userFruitId = userFruitId;
    }

    public String getBeginImgUrl() {
        return beginImgUrl;
    }

    public void setBeginImgUrl(String beginImgUrl) {
        this.beginImgUrl = beginImgUrl;
    }

    public String getEndImgUrl() {
        return endImgUrl;
    }

    public void setEndImgUrl(String endImgUrl) {
        this.endImgUrl = endImgUrl;
    }

    /**
     * Decrypts on each call and caches nothing, so repeated reads redo the work. The setter
     * expects the encrypted form; passing this getter's result back into setPickTime would store
     * decrypted text.
     */
    public String getPickTime() {
        return ThreeDESUtil.decryptAndroidRequest(pickTime);
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getCreateTime() {
        return ThreeDESUtil.decryptAndroidRequest(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsSteal() {
        return isSteal;
    }

    public void setIsSteal(String isSteal) {
        this.isSteal = isSteal;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Decrypts on read in the same way as pickTime and createTime. No getter exposes the raw
     * stored value.
     */
    public String getServiceDate() {
        return ThreeDESUtil.decryptAndroidRequest(serviceDate);
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }
}
