package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 活动产品 (WonderfulModel.productList)
 */
public class ActivityProduct implements Serializable {
}
