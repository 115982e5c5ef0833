package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 商品所属的产品 (Goods.product)
 */
public class Product implements Serializable {
}
