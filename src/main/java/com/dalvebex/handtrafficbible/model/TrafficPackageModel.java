/*
 * Describes one shelf entry that links a shelf to a goods item, with start and end dates and an
 * order number, and derives its display title from the attached goods.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 货架实体类
 *
 */
public class TrafficPackageModel implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits, and
     * changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7765096173090287411L;
    private long endDate;
    /**
     * When non-null, the goods object is serialized along with this entry, so its type must be
     * serializable too. goodsId is a separate field that this class does not keep in step with it.
     */
    private Goods goods;
    private int goodsId;
    private int id;
    private int orderNumber;
    private int shelfId;
    private long startDate;

    public long getEndDate() {
        return endDate;
    }

    public Goods getGoods() {
        return goods;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getShelfId() {
        return shelfId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setShelfId(int shelfId) {
        this.shelfId = shelfId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /** 货架标题: 流量包商品的名称. */
    public String getTitle() {
        // Gives null instead of throwing when no goods is attached, so display code must handle a
        // null title.
        return goods == null ? null : goods.getShowName();
    }
}
