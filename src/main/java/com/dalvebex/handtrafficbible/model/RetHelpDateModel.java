/*
 * Serializable container for a list of Faq entries and a Result; both stay null until set.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:问题类型列表
 */
public class RetHelpDateModel implements Serializable {
    /**
     * Serialization needs the list, each Faq and the Result to be Serializable.
     */
    private List<Faq> faq;
    private Result result;

    public List<Faq> getFaq() {
        return faq;
    }
    public Result getResult() {
        return result;
    }
    
    public void setFaq(List<Faq> faq) {
        this.faq = faq;
    }
    public void setResult(Result result) {
        this.result = result;
    }
   
}
