/*
 * Holds a user's growth value, star-level description, numeric star level, points and a list of
 * StarLevelBean entries. growthNum and point are strings, so arithmetic on them needs parsing
 * first, while starLevel is an int that defaults to 0 when never set.
 */
package fennotec.lls.bean.sociality;

import java.util.List;

public class UserStarLevelEntity{

    private String growthNum;
    private String starLevelDesc;
    /**
     * Unlike StarVipMenuBean.starLevel, which is a String, this level is an int, so matching the
     * two needs a conversion.
     */
    private int starLevel;
    private String point;
    /**
     * Stored by reference and null until set; this class neither copies nor sorts the list.
     */
    private List<StarLevelBean> starLevelBean;

    public String getGrowthNum() {
        return growthNum;
    }

    public void setGrowthNum(String growthNum) {
        this.growthNum = growthNum;
    }

    public String getStarLevelDesc() {
        return starLevelDesc;
    }

    public void setStarLevelDesc(String starLevelDesc) {
        this.starLevelDesc = starLevelDesc;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<StarLevelBean> getStarLevelBean() {
        return starLevelBean;
    }

    public void setStarLevelBean(List<StarLevelBean> starLevelBean) {
        this.starLevelBean = starLevelBean;
    }
}
