/*
 * Describes the tree in use on the garden home screen as two text fields, its user tree id and its
 * icon URL. Each is stored and returned unchanged, and is null until set.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 文件名称：树木
 */
public class GoldGardenIndexResTree implements Serializable {
    private static final long serialVersionUID = -3604181327280938684L;
    /**
     * 用户使用中的树木
     */
    private String userTreeId;
    /**
     * 树木图标地址
     */
    private String imgUrl;

    public String getUserTreeId() {
        return userTreeId;
    }

    public void setUserTreeId(String userTreeId) {
        this.userTreeId = userTreeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
