/*
 * Serializable holder for one result: a PersonalityResult, an int gold amount, four strings
 * (message, QR code address, share image address, share message) and a list of ShareSNSEntity
 * items. Every field has a plain getter and setter with no validation, so a caller reads back
 * exactly what was set.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 新的金币
 */
public class RetShareSNSEntity implements Serializable {

    private PersonalityResult result;
    /**
     * Primitive int, so it reads 0 rather than null when never set, unlike the String fields.
     */
    private int gold;
    private String message;
    private String qrcodeAddress;
    private String shareImgAddress;
    private String shareMessage;

    /**
     * The setter keeps the given list itself, so later changes to that list show through
     * getShares; it is null until set.
     */
    private ArrayList<ShareSNSEntity> shares;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQrcodeAddress() {
        return qrcodeAddress;
    }

    public void setQrcodeAddress(String qrcodeAddress) {
        this.qrcodeAddress = qrcodeAddress;
    }

    public String getShareImgAddress() {
        return shareImgAddress;
    }

    public void setShareImgAddress(String shareImgAddress) {
        this.shareImgAddress = shareImgAddress;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public ArrayList<ShareSNSEntity> getShares() {
        return shares;
    }

    public void setShares(ArrayList<ShareSNSEntity> shares) {
        this.shares = shares;
    }

}
