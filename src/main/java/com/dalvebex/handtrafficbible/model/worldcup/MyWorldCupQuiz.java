package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 我的世界杯竞猜
 */
public class MyWorldCupQuiz implements Serializable {
    /**
     awayPoint	int	是	客队进球数
     awayTeamBanner	String	是	客队logo
     awayTeamName	String	是	客队名称
     betIn	int	是	投入金币数
     custId	int	是	用户id
     guessResult	int	是	竞猜结果
     homePoint	int	是	主队进球数
     homeTeamBanner	String	是	主队logo
     homeTeamName	String	是	主队名称
     id	int	是	竞猜id
     loseOdds	double	是	负赔率
     lqState	int	是	抽奖状态
     matchId	int	是	比赛id
     matchResult	int	是	比赛结果
     matchType	int	是	比赛类型
     maxBet	int	是	封顶值
     myGuess	int	是	我的竞猜
     sameOdds	double	是	平赔率
     startTime	String	是	比赛时间
     state	int	是	比赛状态
     winOdds	double	是	胜赔率
     winTotal	long	是	赢得金币数*/
    private int awayPoint;
    /**
     * The three odds fields are doubles, so payouts derived from them are subject to
     * floating-point rounding.
     */
    private String awayTeamBanner;
    private String awayTeamName;
    /**
     * betIn is an int and winTotal a long; a product such as betIn 100 times winOdds 2.5 gives
     * 250.0 as a double and needs an explicit conversion to store in winTotal.
     */
    private int betIn;
    private int custId;
    /**
     * guessResult, matchResult, myGuess, lqState and state are bare ints; their codes are not
     * defined in this class.
     */
    private int guessResult;
    private int homePoint;
    private String homeTeamBanner;
    private String homeTeamName;
    private int id;
    private double loseOdds;
    private int lqState;
    private int matchId;
    private int matchResult;
    private int matchType;
    /**
     * maxBet is stored alone; nothing here keeps betIn at or below it.
     */
    private int maxBet;
    private int myGuess;
    private double sameOdds;
    private String startTime;
    private int state;
    private double winOdds;
    /**
     * winTotal defaults to 0 when unset, which is indistinguishable from zero winnings.
     */
    private long winTotal;

    public int getAwayPoint() {
        return awayPoint;
    }

    public String getAwayTeamBanner() {
        return awayTeamBanner;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public int getBetIn() {
        return betIn;
    }

    public int getCustId() {
        return custId;
    }

    public int getGuessResult() {
        return guessResult;
    }

    public int getHomePoint() {
        return homePoint;
    }

    public String getHomeTeamBanner() {
        return homeTeamBanner;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public int getId() {
        return id;
    }

    public double getLoseOdds() {
        return loseOdds;
    }

    public int getLqState() {
        return lqState;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchResult() {
        return matchResult;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getMaxBet() {
        return maxBet;
    }

    public int getMyGuess() {
        return myGuess;
    }

    public double getSameOdds() {
        return sameOdds;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public double getWinOdds() {
        return winOdds;
    }

    public long getWinTotal() {
        return winTotal;
    }

    public void setAwayPoint(int awayPoint) {
        this.awayPoint = awayPoint;
    }

    public void setAwayTeamBanner(String awayTeamBanner) {
        this.awayTeamBanner = awayTeamBanner;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setBetIn(int betIn) {
        this.betIn = betIn;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public void setGuessResult(int guessResult) {
        this.guessResult = guessResult;
    }

    public void setHomePoint(int homePoint) {
        this.homePoint = homePoint;
    }

    public void setHomeTeamBanner(String homeTeamBanner) {
        this.homeTeamBanner = homeTeamBanner;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoseOdds(double loseOdds) {
        this.loseOdds = loseOdds;
    }

    public void setLqState(int lqState) {
        this.lqState = lqState;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchResult(int matchResult) {
        this.matchResult = matchResult;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public void setMyGuess(int myGuess) {
        this.myGuess = myGuess;
    }

    public void setSameOdds(double sameOdds) {
        this.sameOdds = sameOdds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWinOdds(double winOdds) {
        this.winOdds = winOdds;
    }

    public void setWinTotal(long winTotal) {
        this.winTotal = winTotal;
    }
}
