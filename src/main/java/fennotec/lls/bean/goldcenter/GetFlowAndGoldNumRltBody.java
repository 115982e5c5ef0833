/*
 * Body of an exchange response: the coins actually spent and the resulting flow balance. Both are
 * kept as unparsed strings exactly as received and are read and written through plain getters and
 * setters.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class GetFlowAndGoldNumRltBody implements Serializable {

    private static final long serialVersionUID = -5128413729330390465L;
    private String  consumeCoins;//客户执行兑换动作后，实际消费的数量
    private String  exchangeFlow;//客户执行兑换动作后，最新的流量余额

    public String getConsumeCoins() {
        return consumeCoins;
    }

    public void setConsumeCoins(String consumeCoins) {
        this.consumeCoins = consumeCoins;
    }

    public String getExchangeFlow() {
        return exchangeFlow;
    }

    public void setExchangeFlow(String exchangeFlow) {
        this.exchangeFlow = exchangeFlow;
    }





}
