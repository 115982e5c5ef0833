/*
 * Mutable data holder for one match offered for betting. It holds the two teams' names and banner
 * strings, their points, three odds values, a result, a bet cap, a state and a type. Every field
 * is private and reached only through a plain getter and setter pair, with no validation or
 * derived values, so callers fill an instance field by field and read it back. Implementing
 * Serializable lets whole instances go through Java serialization.
 */
package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

public class WorldCupQuiz implements Serializable {

	private int id;
	/**
	 * Kept as a String exactly as given; nothing here parses or checks its format.
	 */
	private String startTime; //开赛时间
	private String homeTeamName;
	private String homeTeamBanner;
	private String awayTeamName;
	private String awayTeamBanner;
	private int homePoint;
	private int awayPoint;
	/**
	 * The three odds are independent doubles with no relation enforced between them, and any that
	 * are never set read as 0.0.
	 */
	private double sameOdds;
	private double winOdds;
	private double loseOdds;
	/**
	 * matchResult, state and matchType are int codes with no constants or range checks here, so
	 * their meaning comes from the code that fills them, and an unset code reads as 0.
	 */
	private int matchResult; //比赛结果
	private int maxBet;
	private int state;  //比赛状态
	private int matchType; //场次类型

	public int getAwayPoint() {
		return awayPoint;
	}

	public String getAwayTeamBanner() {
		return awayTeamBanner;
	}

	public String getAwayTeamName() {
		return awayTeamName;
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

	public int getMatchResult() {
		return matchResult;
	}

	public int getMatchType() {
		return matchType;
	}

	public int getMaxBet() {
		return maxBet;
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

	public void setAwayPoint(int awayPoint) {
		this.awayPoint = awayPoint;
	}

	public void setAwayTeamBanner(String awayTeamBanner) {
		this.awayTeamBanner = awayTeamBanner;
	}

	public void setAwayTeamName(String awayTeamName) {
		this.awayTeamName = awayTeamName;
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

	public void setMatchResult(int matchResult) {
		this.matchResult = matchResult;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public void setMaxBet(int maxBet) {
		this.maxBet = maxBet;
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

}
