/*
 * Turns a push payload string into a PushBean.ParamsBean. It parses the outer JSON, reads its
 * params entry as text, parses that text as a second JSON object and copies eleven fields into the
 * bean. Any missing key or wrong type yields null rather than a partly filled bean, so callers
 * must check for null.
 */
package fennotec.lls.util;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import fennotec.lls.bean.other.PushBean;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushParamsUtils {

    /**
     * 从字符串转换成Bean
     *
     * @param content
     * @return
     */
    public static PushBean.ParamsBean buildBeanFromJson(String content) {
        PushBean.ParamsBean bean = new PushBean.ParamsBean();
        try {
            JSONObject jsonRoot = NBSJSONObjectInstrumentation.init(content);
            // params is taken as a string and then parsed a second time.
            String paramsstr = jsonRoot.getString("params");
            JSONObject paramsJson = NBSJSONObjectInstrumentation.init(paramsstr);
            bean.setId(paramsJson.getString("id"));
            bean.setInterfaceName(paramsJson.getString("interfaceName"));
            bean.setMenuCode(paramsJson.getString("menuCode"));
            bean.setPushType(paramsJson.getString("pushType"));
            bean.setPushUrl(paramsJson.getString("pushUrl"));
            bean.setVisitCode(paramsJson.getString("visitCode"));
            bean.setContent(paramsJson.getString("content"));
            // time must be numeric. getLong also accepts a numeric string, but any other text
            // throws JSONException.
            bean.setTime(paramsJson.getLong("time"));
            bean.setImageUrl(paramsJson.getString("imageUrl"));
            bean.setJumpType(paramsJson.getString("jumpType"));
            bean.setPushTime(paramsJson.getString("pushTime"));
        } catch (JSONException e) {
            // Because the bean is discarded on any error, a payload missing even one field, such
            // as imageUrl, is rejected entirely.
            bean = null;
            e.printStackTrace();
        }
        return bean;
    }
}
