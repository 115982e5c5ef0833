package fennotec.lls.bean.base;

/**
 * 
　　 * @description 请求JSON包中报文体父类
 */
public class BaseReqBody {


}
