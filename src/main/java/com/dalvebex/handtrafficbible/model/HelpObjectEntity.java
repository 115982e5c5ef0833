/*
 * Serializable help category made of a type name, a rank number and an ArrayList of HelpEntity
 * items.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 问题类型对象
 */
public class HelpObjectEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String typeName;
    /**
     * Plain int that defaults to 0; nothing here sorts or orders by it.
     */
    private int rankNum;
    /**
     * Null until setHelpEntityList is called; the getter hands back this same list, so callers
     * edit the stored contents directly.
     */
    private ArrayList<HelpEntity> helpEntityList;

    public ArrayList<HelpEntity> getHelpEntityList() {
        return helpEntityList;
    }

    public int getRankNum() {
        return rankNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setHelpEntityList(ArrayList<HelpEntity> helpEntityList) {
        this.helpEntityList = helpEntityList;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
