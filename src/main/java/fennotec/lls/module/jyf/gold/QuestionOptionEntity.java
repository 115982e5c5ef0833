/*
 * Serializable model of one answer option: an int option id, a long contentId, a display name and
 * a selected flag.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class QuestionOptionEntity implements Serializable {
    private int optionId;
    /**
     * Same name and type as QuestionContentEntiy's contentId. Nothing here checks that the two
     * match.
     */
    private long contentId;
    private String optionName;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
