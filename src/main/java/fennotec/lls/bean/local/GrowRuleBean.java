/*
 * Serializable pair of a title and a content string, set together through the constructor and
 * changeable afterwards through setters.
 */
package fennotec.lls.bean.local;

import java.io.Serializable;

public class GrowRuleBean implements Serializable {
    private static final long serialVersionUID = 3089873516390370396L;

    private String growTitle;
    private String growContent;

    /**
     * There is no no-argument constructor, so every instance is built with both values, either of
     * which may be null.
     */
    public GrowRuleBean(String growTitle, String growContent) {
        super();
        this.growTitle = growTitle;
        this.growContent = growContent;
    }

    public String getGrowTitle() {
        return growTitle;
    }

    public void setGrowTitle(String growTitle) {
        this.growTitle = growTitle;
    }

    public String getGrowContent() {
        return growContent;
    }

    public void setGrowContent(String growContent) {
        this.growContent = growContent;
    }

}
