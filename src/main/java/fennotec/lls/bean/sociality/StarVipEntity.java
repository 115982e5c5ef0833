/*
 * Holds a user's star level, the member tier that level maps to, and the StarVipMenuBean list for
 * feature icons. Both levels are strings, so comparing them as numbers needs parsing.
 */
package fennotec.lls.bean.sociality;

import java.util.List;

public class StarVipEntity{

    private String userStarLevel;   //明星等级
    private String levelPrivilege; //当前明星等级返回的级别为几级会员
    /**
     * Stored by reference and null until set: changes a caller makes to the list show through
     * getMenuList, and no empty list is substituted.
     */
    private List<StarVipMenuBean> menuList;     //功能图标list


    public String getUserStarLevel() {
        return userStarLevel;
    }

    public void setUserStarLevel(String userStarLevel) {
        this.userStarLevel = userStarLevel;
    }

    public String getLevelPrivilege() {
        return levelPrivilege;
    }

    public void setLevelPrivilege(String levelPrivilege) {
        this.levelPrivilege = levelPrivilege;
    }

    public List<StarVipMenuBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<StarVipMenuBean> menuList) {
        this.menuList = menuList;
    }
}
