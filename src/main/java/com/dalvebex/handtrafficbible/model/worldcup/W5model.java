/*
 * Carries one page of ranking rows with paging data, a request result and the user's ranking
 * string through plain accessors.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import com.dalvebex.handtrafficbible.model.Result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 排行结果数据
 */
public class W5model implements Serializable {

    /**
     * page : 分页信息
     * rankingResult : 排行列表
     * result : 请求结果
     * userRanking : 用户排名
     */

    private String userRanking;
    /**
     * page and result have no access modifier, so classes in this package can read or write them
     * directly without going through the setters.
     */
    Page page;
    /**
     * This list is null until set and is returned by reference.
     */
    private ArrayList<wOneRankingmodel> rankingResult;
    Result result;

    public Page getPage() {
        return page;
    }

    public ArrayList<wOneRankingmodel> getRankingResult() {
        return rankingResult;
    }

    public Result getResult() {
        return result;
    }

    public String getUserRanking() {
        return userRanking;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setRankingResult(ArrayList<wOneRankingmodel> rankingResult) {
        this.rankingResult = rankingResult;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setUserRanking(String userRanking) {
        this.userRanking = userRanking;
    }
}
