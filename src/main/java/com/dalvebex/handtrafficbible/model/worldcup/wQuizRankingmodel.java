package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 金币排行的一行 (W4model.goldRanking)
 */
public class wQuizRankingmodel implements Serializable {
}
