/*
 * Carries a contacts reply: a result object and two lists of RedbagContactsEntity, split into
 * registered and unregistered contacts. The two lists are separate references with separate
 * setters, so nothing here checks that a contact appears in only one of them, and either list may
 * be null if never set.
 */
package fennotec.lls.model.jay.contacts;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.model.tony.RedbagContactsEntity;

/**
 * 通讯录实体类
 * @category 通讯录
 */
public class RetContacts implements Serializable{


    /** 请求返回结果 */
    private PersonalityResult result;
    /** 已注册的联系人列表 */
    private ArrayList<RedbagContactsEntity> yesRegistered;
    /** 未注册的联系人列表 */
    private ArrayList<RedbagContactsEntity> noRegistered;


    /**
     *  @return 请求返回结果
     */
    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    /**
     * @return 已注册的联系人列表
     */
    public ArrayList<RedbagContactsEntity> getYesRegistered() {
        return yesRegistered;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list are visible through this object.
     */
    public void setYesRegistered(ArrayList<RedbagContactsEntity> yesRegistered) {
        this.yesRegistered = yesRegistered;
    }

    /**
     * @return 未注册的联系人列表
     */
    public ArrayList<RedbagContactsEntity> getNoRegistered() {
        return noRegistered;
    }

    public void setNoRegistered(ArrayList<RedbagContactsEntity> noRegistered) {
        this.noRegistered = noRegistered;
    }


}
