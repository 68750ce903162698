/*
 * Builds a signature over six payment parameters. They are joined as key=value pairs in ascending
 * key order, separated by &, then "&key=" and the api key are appended. The result is the
 * Md5Util.Md5 digest of that string, uppercased.
 */
package com.eldetix.logisticsbase.sign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PaySignUtils {

    /**
     * 获取签名
     *
     * @param appId      服务号的appId
     * @param partnerId  商户号
     * @param prepayId   预支付交易会话ID
     * @param packageStr package字段
     * @param nonceStr   随机字符串
     * @param timestamp  时间戳
     * @param api_key    商户号申请成功邮件中的商户KEY
     */
    public static String getSign(String appId,String partnerId,String prepayId,String packageStr,String nonceStr,String timestamp, String api_key) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appId);
        map.put("partnerid", partnerId);
        map.put("prepayid", prepayId);
        map.put("package", packageStr);
        map.put("noncestr", nonceStr);
        map.put("timestamp", timestamp);

        // The key names are kept in their own list because HashMap iteration order is unspecified,
        // while the signed string needs a fixed order.
        ArrayList<String> mData = new ArrayList<>();
        mData.add("appid");
        mData.add("partnerid");
        mData.add("prepayid");
        mData.add("package");
        mData.add("noncestr");
        mData.add("timestamp");

        // After sorting, the order is appid, noncestr, package, partnerid, prepayid, timestamp.
        sortList(mData);

        String stringA = "";
        // Only the first pair has no leading &, giving for example
        // "appid=A&noncestr=N&package=P…"; a null argument is concatenated as the text "null".
        for (int i = 0 ,j = mData.size(); i < j; i++) {
            if (i == 0){
                stringA = stringA + mData.get(i) + "=" + map.get(mData.get(i));
            } else {
                stringA = stringA + "&" + mData.get(i) + "=" + map.get(mData.get(i));
            }

        }
        String stringSignTemp=stringA + "&key=" + api_key;
        String sign=Md5Util.Md5(stringSignTemp).toUpperCase();
        return sign;
    }

    /**
     * 参数名ASCII码从小到大排序（字典序）
     */
    private static void sortList(ArrayList<String> mData) {
        // Natural String order compares UTF-16 code units, which for these lowercase ASCII keys is
        // plain ASCII order.
        Collections.sort(mData);
    }
}
