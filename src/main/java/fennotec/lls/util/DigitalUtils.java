/*
 * Turns byte counts into display numbers and unit labels, extracts the first letter-or-digit run
 * from text, encrypts and decrypts strings with DES, and parses day-level date strings.
 * formatTraffic, formatTrafficNum and formatTrafficUnit use the same thresholds at 1024, 1024² and
 * 1024³ bytes, so formatTrafficNum's number pairs with the unit formatTrafficUnit picks for the
 * same input. encode and decode build an identical key and IV from their arguments, so decode
 * inverts encode for the same key. Every method is static and stateless.
 */
package fennotec.lls.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DigitalUtils {
    
    public static String formatTraffic(long traffic) {
        String tmp ;
        // Exactly 1024 falls here and prints as 1024B; negative values also land in this branch.
        if (traffic <= 1024) {
            tmp = traffic + "B" ;
        } else if ((1024 * 1024) > traffic && traffic >= 1024) {
            // Integer division truncates to whole kilobytes, so the *100/100 changes nothing: 1536
            // → 1 → 100 → 1, giving 1KB.
            tmp = (int) (traffic / 1024 * 100)/100 + "KB" ;
        } else if ((1024 * 1024 * 1024) > traffic && traffic >= (1024 * 1024)) {
            DecimalFormat df = new DecimalFormat("####.00");
            // Two decimals come from the pattern: 1572864 bytes → 1.5 → 150.0 → 1.5 → 1.50MB.
            // DecimalFormat uses the default locale's decimal separator, so some locales print
            // 1,50MB.
            tmp = df.format((float)(traffic/1024.0 /1024.0 * 100 )/100.0)+"MB" ;
        } else {
            DecimalFormat df = new DecimalFormat("####.00");
            // This is the catch-all from 1024³ upward, and the #### prefix still prints every
            // integer digit: 1610612736 → 1.50GB.
            tmp = df.format((float)(traffic/1024.0/1024.0 /1024.0 * 100 )/100.0)+"GB" ;
        }
        return tmp;
    }

    public static String formatTrafficByFormat(String format, double traffic) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(traffic);
    }

    /**
     * Returns the unrounded value in the unit the shared thresholds choose, so 1536 gives 1.5 here
     * while formatTraffic shows 1KB; every call also logs the result.
     */
    public static double formatTrafficNum(long traffic) {
        double trafficNum ;
        if (traffic <= 1024) {
            trafficNum = traffic;
        } else if ((1024 * 1024) > traffic && traffic >= 1024) {
            trafficNum = traffic / 1024.0 ;
        } else if ((1024 * 1024 * 1024) > traffic && traffic >= (1024 * 1024)) {
            trafficNum = traffic / 1024.0 / 1024.0;
        } else {
            trafficNum = traffic / 1024.0 / 1024.0 / 1024.0;
        }
        LogUtils.e("trafficNum: " + trafficNum);
        return trafficNum;
    }

    public static String formatTrafficUnit(long traffic) {
        String trafficUnit ;
        if (traffic <= 1024) {
            trafficUnit = "B" ;
        } else if ((1024 * 1024) > traffic && traffic >= 1024) {
            trafficUnit = "KB" ;
        } else if ((1024 * 1024 * 1024) > traffic && traffic >= (1024 * 1024)) {
            trafficUnit = "MB";
        } else {
            trafficUnit = "GB";
        }
        return trafficUnit;
    }
    /**
     *截取字符串中第一段连续的字母或数字
     */
    public static String splitNumAndWord(String str){
        // Collects the first run of matching characters and returns at the first non-match after
        // the run starts: "ab-12cd" → "ab", "--x9 y" → "x9". Input with no match gives "", and a
        // null str throws NullPointerException.
        String splitStr = "" ;
        for (int i = 0 ; i < str.length() ; i++){
            // [A-z] is the code-point range from A to z, so it also matches [ \ ] ^ _ and `.
            if(String.valueOf(str.charAt(i)).matches("[A-z0-9]")){
                splitStr += String.valueOf(str.charAt(i));
            }else {
                if(splitStr.length() != 0){
                    return splitStr;
                }
            }
        }
        return splitStr ;
    }

    /**
     * PKCS5 padding rounds the ciphertext up to the next multiple of 8 bytes: 5 bytes → 8, 8 bytes
     * → 16.
     */
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 加密字符串
     *
     * @param key
     * @param data
     * @return
     */
    @SuppressLint("NewApi")
    public static String encode(String key,String data)
    {
        // Null stays null, but an empty string is still encrypted, into one 8-byte padding block.
        if (data == null)
            return null;
        try
        {
            // DESKeySpec uses only the first 8 key bytes; a shorter or null key throws, and the
            // catch then returns data unchanged.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不能够小于8位字节
            Key secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            AlgorithmParameterSpec paramSpec = iv;
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            byte[] bytes = cipher.doFinal(data.getBytes());

            // Base64.DEFAULT inserts line breaks and a trailing newline; decode passes the same
            // flag, which accepts them.
            return new String(Base64.encode(bytes,Base64.DEFAULT),"UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 解密字符串
     *
     * @param key
     * @param data
     * @return
     */
    @SuppressLint("NewApi")
    public static String decode(String key, String data)
    {
        // Unlike encode, an empty string also gives null, as does any failure below.
        if (data == null || data.equals(""))
            return null;
        try
        {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不能够小于8位字节
            Key secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            AlgorithmParameterSpec paramSpec = iv;
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
            // A wrong key usually fails the padding check and returns null rather than garbled
            // text; invalid Base64 also ends in the catch.
            return new String(cipher.doFinal(Base64.decode(data,Base64.DEFAULT)),"UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 将短时间格式字符串转换为时间 yyyy-MM-dd
     *
     * @param strDate
     * @return
     */
    public static Date strToDateLong(String strDate) {
        // The lenient default lets out-of-range fields roll over instead of failing, and text
        // after the day is ignored. On unparseable input this overload returns null instead of
        // throwing; the parsed time is midnight in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

}
