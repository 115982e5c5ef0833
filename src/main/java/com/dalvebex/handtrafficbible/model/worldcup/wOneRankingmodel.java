package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 获奖名单的一行: 名次, 号码和奖品.
 */
public class wOneRankingmodel implements Serializable {
    private String ranking;
    private String accNbr;
    private String prize;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
