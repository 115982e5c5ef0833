/*
 * Serializable body of a menu list response, holding only the list of MenuListItemRltEntity items;
 * the list is stored and returned as given, null until set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuListRltBody implements Serializable {

    private static final long serialVersionUID = 3296060548505756849L;

    private ArrayList<MenuListItemRltEntity> menuList; // 菜单列表

    public ArrayList<MenuListItemRltEntity> getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList<MenuListItemRltEntity> menuList) {
        this.menuList = menuList;
    }
}
