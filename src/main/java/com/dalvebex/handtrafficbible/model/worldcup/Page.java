package com.dalvebex.handtrafficbible.model.worldcup;

import java.io.Serializable;

/**
 * 分页信息: 当前页和总页数
 */
public class Page implements Serializable {
    private int nowPager;
    private int totalPage;

    public int getNowPager() {
        return nowPager;
    }

    public void setNowPager(int nowPager) {
        this.nowPager = nowPager;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
