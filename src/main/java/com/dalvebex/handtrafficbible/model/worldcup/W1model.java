/*
 * Holds two independent lists, one of appmodel items and one of worldCupmodel items, each paired
 * with its own result string, and the accessors only store and return them.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import com.dalvebex.handtrafficbible.model.worldCupmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 应用入口与世界杯比赛数据
 */
public class W1model implements Serializable {

    private String appResult;
    private String worldCupResult;
    private ArrayList<appmodel> app;
    /**
     * worldCupmodel is imported from the parent model package while appmodel resolves from this
     * package, and both lists are returned by reference.
     */
    private ArrayList<worldCupmodel> worldCup;

    public ArrayList<appmodel> getApp() {
        return app;
    }

    public String getAppResult() {
        return appResult;
    }

    public ArrayList<worldCupmodel> getWorldCup() {
        return worldCup;
    }

    public String getWorldCupResult() {
        return worldCupResult;
    }

    public void setApp(ArrayList<appmodel> app) {
        this.app = app;
    }

    public void setAppResult(String appResult) {
        this.appResult = appResult;
    }

    public void setWorldCup(ArrayList<worldCupmodel> worldCup) {
        this.worldCup = worldCup;
    }

    public void setWorldCupResult(String worldCupResult) {
        this.worldCupResult = worldCupResult;
    }
}
