/*
 * Carries a QueryGoodsListRltBody with the inherited BaseResult fields; goods items are reached as
 * getBody().getFlowWalletGoodsList().
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询流量商品出参
 */
public class QueryGoodsListRltEntity extends BaseResult implements Serializable {
    /**
     * Matches the body class's value, which is fine because each class is checked on its own.
     */
    private static final long serialVersionUID = -3392377150834067692L;

    private QueryGoodsListRltBody body;

    public QueryGoodsListRltBody getBody() {
        return body;
    }

    public void setBody(QueryGoodsListRltBody body) {
        this.body = body;
    }
}
