package fennotec.lls.bean.base;

/**
 * 
　　 * @description 正式提交服务基类请求体父类
 */
public class BaseBody {

   
}
