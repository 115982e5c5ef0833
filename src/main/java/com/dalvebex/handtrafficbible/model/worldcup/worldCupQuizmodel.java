package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 世界杯竞猜题 (W2model.worldCupQuiz)
 */
public class worldCupQuizmodel implements Serializable {
}
