/*
 * Posts family-member requests to the "/lls-self-service-i" service: listing member accounts,
 * issuing a verification code for a member's number, adding a bound member with that code, and
 * deleting a member by ID. It uses the same shared-instance pattern as CommonTasks. Each method
 * stores its returned OkHttpTaskManager in the inherited field and returns it. All methods except
 * the list query build a head carrying the cached session ID and a small body.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class FamilyTasks extends OKHttpTasks {
    public static FamilyTasks familyTasks = null;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static FamilyTasks getInstance() {
        if (familyTasks == null) {
            familyTasks = new FamilyTasks();
        }
        return familyTasks;
    }

    /**
     * 查询所有家庭成员账户信息
     * @return
     */
    public OkHttpTaskManager queryFamilyMemberAccountInfos(){
        // The payload comes from SDKTools.getSimpleReqJsonData, given a request name and null,
        // instead of a hand-built head and body.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/familyMember/queryFamilyMemberAccountInfos",
                SDKTools.getSimpleReqJsonData("QueryFamilyMemberAccountInfos", null));
        return okHttpTaskManager;
    }

    /**
     * 发送添加成员验证码
     * @param memberAccNbr  成员手机号码
     * @return
     */
    public OkHttpTaskManager doVerifCodeIssue(String memberAccNbr) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The member's number is sent as given, without the encryption CommonTasks applies to
        // account numbers.
        bodyObj.addProperty("memberAccNbr", memberAccNbr);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/familyMember/doVerifCodeIssue", SDKTools.parseObjectToJsonData(reqJsonObject));

        return okHttpTaskManager;
    }

    /**
     * 删除已经成功绑定的成员
     * @param memberId  成员ID
     * @return
     */
    public OkHttpTaskManager deleteFamilyMember(long memberId) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // addProperty with a long writes the ID as a JSON number, not a string.
        bodyObj.addProperty("id", memberId);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/familyMember/deleteFamilyMember", SDKTools.parseObjectToJsonData(reqJsonObject));

        return okHttpTaskManager;
    }

    /**
     * Sends the verification code, member name and member number as plain strings in one body
     * under the cached session ID.
     */
    public OkHttpTaskManager addBindingMember(String verifCode, String memberName, String memberAccNbr) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("verifCode", verifCode);
        bodyObj.addProperty("memberName", memberName);
        bodyObj.addProperty("memberAccNbr", memberAccNbr);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/familyMember/addBindingMember", SDKTools.parseObjectToJsonData(reqJsonObject));

        return okHttpTaskManager;
    }
}
