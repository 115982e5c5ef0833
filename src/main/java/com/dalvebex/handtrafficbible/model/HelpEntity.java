/*
 * Serializable help entry that pairs an integer client id with its text content; HelpObjectEntity
 * groups these in a list. Fields stay 0 and null until set.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * @Description: 问题单条对象
 */
public class HelpEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int clientId;
    private String content;

    public int getClientId() {
        return clientId;
    }

    public String getContent() {
        return content;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
