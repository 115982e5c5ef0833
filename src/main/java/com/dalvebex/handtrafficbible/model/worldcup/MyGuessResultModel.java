/*
 * Wraps the user's own quiz entries for one page, together with paging, the request result, a time
 * string and the user's gold balance, all through plain accessors.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import com.dalvebex.handtrafficbible.model.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 我的竞猜列表
 */
public class MyGuessResultModel implements Serializable {
    private Page page;
    private Result result;
    private String time;
    /**
     * Being a primitive int, this field reads as 0 when a response carries no gold value.
     */
    private int userGold;
    /**
     * The stored list is handed out as is, so changes made through it alter this model, and it
     * stays null if never set.
     */
    private List<MyWorldCupQuiz> worldCupQuiz;

    public Page getPage() {
        return page;
    }

    public Result getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public int getUserGold() {
        return userGold;
    }

    public List<MyWorldCupQuiz> getWorldCupQuiz() {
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

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    public void setWorldCupQuiz(List<MyWorldCupQuiz> worldCupQuiz) {
        this.worldCupQuiz = worldCupQuiz;
    }
}
