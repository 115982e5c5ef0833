/*
 * Wraps the AMap location SDK. A lazily created shared instance hands out a client option set up
 * for a single high-accuracy fix, and a listener that forwards each fix to a caller's Handler. The
 * listener turns the SDK's location into a LocationEntity holding the error code, GPS status,
 * longitude and latitude, and sends it with what 1. When the SDK passes null it sends what -999
 * with no payload. getGPSStatusString later turns a stored GPS status code into a hint for the
 * user.
 */
package fennotec.lls.util;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;

import fennotec.lls.bean.LocationEntity;

/**
 * @类描述 高德定位工具类
 **/
public class AMapLocationUtil {

    public static AMapLocationUtil aMapLocationUtil = null;

    private Handler mLocationHandler = null;

    /**
     * Creates the instance on the first call and returns that same instance on later calls; the
     * null check is not synchronized.
     */
    public static AMapLocationUtil getInstance() {
        if (aMapLocationUtil == null) {
            aMapLocationUtil = new AMapLocationUtil();
        }
        return aMapLocationUtil;
    }

    /**
     * Builds a new option object on each call, so callers may change it without affecting other
     * callers.
     */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(5000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(1000);//可选，设置定位间隔间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is called on the option class rather than on mOption, so this
        // setting is not confined to the returned object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    /**
     * The returned listener keeps the Handler it was given. Each callback takes a Message from the
     * pool and sends exactly one message, whether or not the SDK supplied a location.
     */
    public AMapLocationListener getLocationListener(final Handler locationHandler) {
        AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Created before the null check but attached to the message only when a location
                // exists.
                LocationEntity locationEntity = new LocationEntity();
                Message message = Message.obtain();
                if (location != null) {
                    StringBuffer sb = new StringBuffer();
                    // Error code 0 marks a successful fix; on failure the quality report and
                    // entity fields below are still read and sent.
                    if (location.getErrorCode() == 0) {
                        sb.append("定位成功" + "\n");
                        sb.append("定位类型: " + location.getLocationType() + "\n");
                        sb.append("经    度    : " + location.getLongitude() + "\n");
                        sb.append("纬    度    : " + location.getLatitude() + "\n");
                        sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                        sb.append("提供者    : " + location.getProvider() + "\n");
                        sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                        sb.append("角    度    : " + location.getBearing() + "\n");
                        // 获取当前提供定位服务的卫星个数
                        sb.append("星    数    : " + location.getSatellites() + "\n");
                        sb.append("国    家    : " + location.getCountry() + "\n");
                        sb.append("省            : " + location.getProvince() + "\n");
                        sb.append("市            : " + location.getCity() + "\n");
                        sb.append("城市编码 : " + location.getCityCode() + "\n");
                        sb.append("区            : " + location.getDistrict() + "\n");
                        sb.append("区域 码   : " + location.getAdCode() + "\n");
                        sb.append("地    址    : " + location.getAddress() + "\n");
                        sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    } else {
                        //定位失败
                        sb.append("定位失败" + "\n");
                        sb.append("错误码:" + location.getErrorCode() + "\n");
                        sb.append("错误信息:" + location.getErrorInfo() + "\n");
                        sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    }
                    sb.append("***定位质量报告***").append("\n");
                    sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                    sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                    sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                    sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                    sb.append("****************").append("\n");

                    // Filled on both success and failure, so the receiver must check the error
                    // code before using the coordinates.
                    locationEntity.setErrorCode(location.getErrorCode());
                    locationEntity.setGpsStatusCode(location.getLocationQualityReport().getGPSStatus());
                    locationEntity.setLongitude(location.getLongitude());
                    locationEntity.setLatitude(location.getLatitude());
                    message.obj = locationEntity;
                    // what 1 means a location object arrived, not that the fix succeeded; the
                    // error code inside says which.
                    message.what = 1;
                } else {
                    // -999 signals that the SDK passed no location; obj stays null in this case.
                    message.what = -999;
                }
                // The message is handled on the thread of the Handler's Looper, not inside this
                // callback.
                locationHandler.sendMessage(message);
            }
        };
        return mAMapLocationListener;
    }

    /**
     * 根据gps状态码获取提示文字
     */
    public static String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                str = "抱歉，流流顺未找到GPS模块，无法获取位置信息";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                str = "开启GPS定位，找到附近的人能更快更准哦~";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                str = "选择包含GPS的定位模式，找到附近的人能更快更准哦~";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                str = "流流顺需要定位权限来为您提供更好的服务，请开启定位权限";
                break;
        }
        return str;
    }
}
