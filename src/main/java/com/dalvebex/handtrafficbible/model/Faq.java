package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 常见问题类型 (RetHelpDateModel.faq)
 */
public class Faq implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** fastjson fills the common problems' list (CommonProblemModel) through these. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
