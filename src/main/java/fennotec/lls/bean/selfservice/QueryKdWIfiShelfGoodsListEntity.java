/*
 * Adds a QueryKdWIfiShelfGoodsListBody to the BaseResult fields, so shelves are read as
 * getBody().getList(), where either step may return null.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询货架信息返回对象
 */
public class QueryKdWIfiShelfGoodsListEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -4637606467530013752L;
    private QueryKdWIfiShelfGoodsListBody body;

    public QueryKdWIfiShelfGoodsListBody getBody() {
        return body;
    }

    public void setBody(QueryKdWIfiShelfGoodsListBody body) {
        this.body = body;
    }
}
