/*
 * Holds a user's profile: id and avatar, nickname, gender, birth date, address and signature as
 * strings, plus two hobby lists and a free-text hobby. All values are kept as given, with no
 * validation or defaults. toString renders every field, which suits logging and debugging.
 */
package fennotec.lls.bean.sociality;
import fennotec.lls.bean.base.HobbyEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoEntity implements Serializable {
    private static final long serialVersionUID = -1500248113074452612L;
    private String custId;
    private String headPic;
    private String nickName;
    private String gender;
    private String birthDate;//出生年月
    private ArrayList<HobbyEntity> hobby;       //个人中心设置界面所有的兴趣
    private ArrayList<HobbyEntity> userHobby;   //个人所有的兴趣
    private String myHobby;                     //个人爱好
    private String address;
    private String mySign;
    /**
     * Kept as a String; the class defines no fixed values for it.
     */
    private String changeHP;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public ArrayList<HobbyEntity> getHobby() {
        return hobby;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getHobby. The declared
     * type is ArrayList, so other List implementations can't be passed.
     */
    public void setHobby(ArrayList<HobbyEntity> hobby) {
        this.hobby = hobby;
    }

    public ArrayList<HobbyEntity> getUserHobby() {
        return userHobby;
    }

    /**
     * Same by-reference storage as setHobby; userHobby and hobby are separate lists, and nothing
     * here keeps them consistent.
     */
    public void setUserHobby(ArrayList<HobbyEntity> userHobby) {
        this.userHobby = userHobby;
    }

    public String getMyHobby() {
        return myHobby;
    }

    public void setMyHobby(String myHobby) {
        this.myHobby = myHobby;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMySign() {
        return mySign;
    }

    public void setMySign(String mySign) {
        this.mySign = mySign;
    }

    public String getChangeHP() {
        return changeHP;
    }

    public void setChangeHP(String changeHP) {
        this.changeHP = changeHP;
    }

    /**
     * Builds the text by string concatenation. String fields are wrapped in single quotes and a
     * null field prints as the word null. For example, nickName "Amy" with gender unset gives
     * nickName='Amy', gender='null'. The hobby lists print through ArrayList's toString, which
     * calls each HobbyEntity's toString, or print as null when unset.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "custId='" + custId + '\'' +
                ", headPic='" + headPic + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", hobby=" + hobby +
                ", userHobby=" + userHobby +
                ", myHobby='" + myHobby + '\'' +
                ", address='" + address + '\'' +
                ", mySign='" + mySign + '\'' +
                ", changeHP='" + changeHP + '\'' +
                '}';
    }
}
