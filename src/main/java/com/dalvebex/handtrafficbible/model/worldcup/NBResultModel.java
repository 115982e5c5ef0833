/*
 * Pairs one GoldRules object with a request Result. Both fields are stored and returned unchanged
 * and may be null until set.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import com.dalvebex.handtrafficbible.model.Result;

import java.io.Serializable;

/**
 * 我的金币任务
 */
public class NBResultModel implements Serializable {
    /**
     * This holds a single rules object, not a list.
     */
    private GoldRules goldRules;
    private Result result;

    public GoldRules getGoldRules() {
        return goldRules;
    }

    public Result getResult() {
        return result;
    }

    public void setGoldRules(GoldRules goldRules) {
        this.goldRules = goldRules;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
