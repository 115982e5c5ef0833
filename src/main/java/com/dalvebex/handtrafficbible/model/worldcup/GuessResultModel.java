/*
 * Wraps one page of quiz entries with a paging object, a request result and a time string, and
 * each accessor stores or returns its value unchanged.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import com.dalvebex.handtrafficbible.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 获取可竞猜列表
 */
public class GuessResultModel implements Serializable {
    private Page page;
    private Result result;
    private String time;
    /**
     * This list is returned by reference and is null until set, so callers should check it before
     * iterating over a missing or empty response.
     */
    private List<WorldCupQuiz> worldCupQuiz;

    public Page getPage() {
        return page;
    }

    public Result getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public List<WorldCupQuiz> getWorldCupQuiz() {
        return worldCupQuiz;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWorldCupQuiz(List<WorldCupQuiz> worldCupQuiz) {
        this.worldCupQuiz = worldCupQuiz;
    }
}
