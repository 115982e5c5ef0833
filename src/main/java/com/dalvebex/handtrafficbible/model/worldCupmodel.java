package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 世界杯比赛 (W1model.worldCup)
 */
public class worldCupmodel implements Serializable {
}
