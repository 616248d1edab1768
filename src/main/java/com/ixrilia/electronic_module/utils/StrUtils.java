/*
 * Static helpers for the electronic module. They format and parse numbers, do exact decimal
 * arithmetic through BigDecimal, and join the signed-in user's store ids or names (or cached
 * category ids) into comma-separated strings. They also build report-server URLs, validate phone
 * numbers and email addresses, and turn local image items into OkHttp multipart parts for upload.
 * Store and session data come from Func's login state, and category data from the "sp" shared
 * preferences, so each store helper returns "" when the list it reads is empty. The class has no
 * fields, and every public method is static.
 */
package com.ixrilia.electronic_module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.Constants;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StrUtils {

    //    如果是float，double类型，保留两位指有的数值保留2位小数点，其他类型返回
    public static String getTwoDecimalPlaces(String str) {
        // Truncates, without rounding, to at most two digits after the point; the decimal part's
        // length counts the dot, so "12.3456" gives pos 2 and ".3456" of length 5, and is cut at
        // index 5 to "12.34", while "12.3" or "7" come back unchanged.
        int pos = str.indexOf(".");
        if (pos != -1) {
            String substring = str.substring(pos, str.length());
            int decimalLength = substring.length();
            if (decimalLength > 2) {
                int index = pos + 3;
                return str.substring(0, index);
            }
        }
        return str;
    }

    /**
     * Rounds half-up to one decimal and prints the resulting double, so "3" gives "3.0" and "2.46"
     * gives "2.5"; an empty or null string gives "", but a non-numeric string throws
     * NumberFormatException from Double.valueOf.
     */
    public static String getOneDecimalPlaces(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        double value = Double.valueOf(str);
        return "" + new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).doubleValue();

    }

    /**
     * Same rounding for a double; the BigDecimal constructor rejects NaN and infinity with
     * NumberFormatException, which the catch turns into "".
     */
    public static String getOneDecimalPlaces(double str) {
        try {
            double value = Double.valueOf(str);
            return "" + new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            return "";
        }
    }


    // 拼接报表服务地址
    public static String getFormUrl(String reportParam, Map<String, String> params) {

        // Each entry is appended as "&key=value" in the map's iteration order, with keys and
        // values used exactly as given.
        String prama = "";
        for (Map.Entry<String, String> map : params.entrySet()) {
            prama += "&" + map.getKey() + "=" + map.getValue();
        }
        // There are three URL shapes. A name containing "frm" is sent as formlet, and only the
        // exact name md/md_sale_info.frm omits the trailing op=h5. Any other name is sent as
        // reportlet with op=h5. Every shape carries cached=dzc and the session token from Func's
        // login info.
        return reportParam.contains("frm") ?
                reportParam.equals("md/md_sale_info.frm") ?
                        "http://reports.example:9982/FindReport/ReportServer" + "?formlet=" + reportParam + prama
                                + "&cached=dzc&session=" + Func.getsInfo().getInfo().getToken() :
                        "http://reports.example:9982/FindReport/ReportServer" + "?formlet=" + reportParam + prama + "&cached=dzc" + "&session=" + Func.getsInfo().getInfo().getToken() + "&op=h5" :
                "http://reports.example:9982/FindReport/ReportServer" + "?reportlet=" + reportParam + prama + "&cached=dzc" + "&session=" + Func.getsInfo().getInfo().getToken() + "&op=h5";
    }

    //    获取当前用户所有门店id
    public static String getStoreId(int pos) {
        // pos -1 joins every store id with commas; any other value returns only the store at that
        // index, so an index outside the list throws IndexOutOfBoundsException.
        String userStoreId = "";
        List<LoginEntity.InfoBean.LStoreBean> listStore = Func.getLstore();
        if (listStore == null || listStore.size() <= 0) {
            return userStoreId;
        }

        if (pos == -1) {
            for (LoginEntity.InfoBean.LStoreBean lsBean : listStore) {
                String z_store_id = lsBean.getZ_store_id();
                if (!TextUtils.isEmpty(z_store_id)) {
                    userStoreId = userStoreId + z_store_id;
                }
                // The comma is added even when the id is empty, so positions line up with the
                // store list: ids "A", empty, "B" give "A,,B" once the trailing comma is cut.
                userStoreId += ",";
            }
            userStoreId = userStoreId.substring(0, userStoreId.length() - 1);
        } else {
            userStoreId = listStore.get(pos).getZ_store_id();
        }

        return userStoreId;
    }

    //    获取缓存的商品分类id
    public static String getCommodityCategoryId(int pos,Activity activity) {
        String userStoreId = "";

        // Categories come from the JSON list cached under "goodsTypeBeanList" in the private "sp"
        // preferences; with no cached value an empty list is passed to
        // Constants.getCategoryEntityList.
        SharedPreferences sp = activity.getSharedPreferences("sp", Context.MODE_PRIVATE);
        List<GoodsTypeBean> goodsTypeList = new ArrayList<>();
        String goodsTypeBeanList = sp.getString("goodsTypeBeanList", "");
        if (!TextUtils.isEmpty(goodsTypeBeanList)) {
            Type type = new TypeToken<List<GoodsTypeBean>>() {
            }.getType();
            goodsTypeList = new Gson().fromJson(goodsTypeBeanList, type);
        }
        List<LoginEntity.InfoBean.LStoreBean> listStore = Constants.getCategoryEntityList(goodsTypeList);
        if (listStore == null || listStore.size() <= 0) {
            return userStoreId;
        }
        // Unlike getStoreId, empty ids are skipped together with their comma, so "A", empty, "B"
        // give "A,B"; the length check keeps an all-empty list from cutting a character off "".
        if (pos == -1) {
            for (LoginEntity.InfoBean.LStoreBean lsBean : listStore) {
                String z_store_id = lsBean.getZ_store_id();
                if (!TextUtils.isEmpty(z_store_id)) {
                    userStoreId = userStoreId + z_store_id;
                    userStoreId += ",";
                }
            }
            if (userStoreId.length() > 0) {
                userStoreId = userStoreId.substring(0, userStoreId.length() - 1);
            }
        } else {
            userStoreId = listStore.get(pos).getZ_store_id();
        }

        return userStoreId;
    }
    //    获取当前用户所有门店id
    public static String getUsrStoreId(int pos) {
        // Same join as getStoreId, but the stores are read from the login entity, and a missing
        // login returns "" before the list is touched.
        String userStoreId = "";
        LoginEntity loginEntity = Func.getsInfo();
        if (loginEntity == null) {
            return userStoreId;
        }
        List<LoginEntity.InfoBean.LStoreBean> listStore = loginEntity.getInfo().getLStore();
        if (loginEntity.getInfo().getLStore() == null || listStore.size() <= 0) {
            return userStoreId;
        }
        if (pos == -1) {
            for (LoginEntity.InfoBean.LStoreBean lsBean : listStore) {
                String z_store_id = lsBean.getZ_store_id();
                if (!TextUtils.isEmpty(z_store_id)) {
                    userStoreId = userStoreId + z_store_id;
                }
                userStoreId += ",";
            }
            userStoreId = userStoreId.substring(0, userStoreId.length() - 1);
        } else {
            userStoreId = listStore.get(pos).getZ_store_id();
        }

        return userStoreId;
    }

    //    获取当前用户所有门店名
    public static String getUsrStoreName(int pos) {
        // Joins store names the way getUsrStoreId joins ids: an empty name still leaves its comma,
        // and any pos other than -1 picks one store by index.
        String userStoreName = "";
        LoginEntity loginEntity = Func.getsInfo();
        if (loginEntity == null) {
            return userStoreName;
        }
        List<LoginEntity.InfoBean.LStoreBean> listStore = loginEntity.getInfo().getLStore();
        if (listStore != null && listStore.size() > 0) {
            if (pos == -1) {
                for (LoginEntity.InfoBean.LStoreBean lsBean : listStore) {
                    String zstoreName = lsBean.getZ_store_nm();
                    if (!TextUtils.isEmpty(zstoreName)) {
                        userStoreName = userStoreName + zstoreName;
                    }
                    userStoreName += ",";
                }
                userStoreName = userStoreName.substring(0, userStoreName.length() - 1);
            } else {
                userStoreName = listStore.get(pos).getZ_store_nm();
            }
        }

        return userStoreName;
    }

    /**
     * Wraps the string as a text/plain body, for multipart fields sent alongside files.
     */
    public static RequestBody toRequestBodyOfText(String value) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);

        return requestBody;

    }

    public static RequestBody toRequestBodyOfImage(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        return requestBody;
    }


    /**
     * 上传图片附属信息处理
     */
    public static List<MultipartBody.Part> getPicUploadMap(List<ImageItem> imgList, List<ImageItem> vList, ImageItem mainFile) {
        // Parts are added in a fixed order: the images, then vList, then the main file. Entries
        // that are null or have no local path are left out, so the result can be shorter than the
        // inputs or empty.
        List<MultipartBody.Part> ret = new ArrayList<>();

        getMultipartList(ret, imgList);
        getMultipartList(ret, vList);
        MultipartBody.Part multipartBody = getMultipartBody(mainFile);
        if (multipartBody != null) ret.add(multipartBody);
        return ret;
    }

    private static void getMultipartList(List<MultipartBody.Part> ret, List<ImageItem> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            ImageItem item = imgList.get(i);
            MultipartBody.Part part = getMultipartBody(item);
            if (part != null) ret.add(part);
        }
    }

    /**
     * The form field follows isMainFile: "mainFile" for the main image, otherwise "file" with "_"
     * and the item's is_details value appended to the file name, so path "/sdcard/a.jpg" with
     * is_details 1 is sent as "a.jpg_1".
     */
    private static MultipartBody.Part getMultipartBody(ImageItem item) {
        if (item == null) return null;
        MultipartBody.Part multipartBody = null;
        String s_pic_local = item.getS_pic_local();
        if (!TextUtils.isEmpty(s_pic_local)) {
            File file = new File(s_pic_local);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            String fileName = s_pic_local.substring(s_pic_local.lastIndexOf('/') + 1);
            multipartBody =
                    item.isMainFile() ?
                            MultipartBody.Part.createFormData("mainFile", fileName, requestBody) :
                            MultipartBody.Part.createFormData("file", fileName + "_" + item.getIs_details(), requestBody);
        }
        return multipartBody;
    }

    /**
     * getReal，Float
     */
    public static float getReal(String decimal) {
        // Any parse failure, including null, returns 0 instead of throwing.
        try {
            float f = Float.valueOf(decimal);
            return f;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * getReal,int
     */
    public static Integer getRealInt(String integer) {
        // Only whole numbers parse: "12" gives 12, while "12.5", "" or null fall into the catch
        // and give 0.
        try {
            Integer i = Integer.valueOf(integer);
            return i;
        } catch (Exception e) {
            return 0;
        }
    }


    private RequestBody toRequestBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }

    // 除法
    public static Double div(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // The quotient is rounded half-up at ten decimals: 1.0/4.0 gives 0.25 and 1.0/3.0 gives
        // 0.3333333333. A zero divisor throws ArithmeticException.
        return b1.divide(b2, 10, RoundingMode.HALF_UP).doubleValue();
    }

    // 乘法
    public static Double mul(Double v1, Double v2) {
        // Going through each double's decimal string keeps binary rounding out of the product: 0.1
        // times 3.0 gives 0.3, not 0.30000000000000004. A null argument throws
        // NullPointerException.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.multiply(b2).doubleValue();
    }

    // 加法
    public static double add(double v1, double v2) {
        // Same string route, so 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    // 减法
    public static Double sub(Double v1, Double v2) {
        // Same string route for subtraction: 1.0 minus 0.9 gives 0.1 instead of
        // 0.09999999999999998.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).doubleValue();
    }

    /*
     * 讲时间戳转换成时间
     */
    public static String getStringToDate(long time) {
        // The input counts seconds since the epoch, and the result is formatted in the device's
        // default time zone.
        Date date = new Date(time * 1000);// *1000是精确到秒，不乘是精确到毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdf.format(date);
        return times;
    }

    // 每个字符转成十六进制编码，并用%5B和%5D包裹
    public static String convertStringToUTF8(String s) {
        if (s == null || s.equals("")) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            // The value is the UTF-16 code unit in lowercase hex without padding, so "A" becomes
            // "%5B41%5D", and a character outside the basic plane yields two bracketed groups.
            sb.append("%5B" + Integer.toString(s.charAt(i), 16) + "%5D");
        }
        return sb.toString();
    }

    /**
     * 将获取到的String 解析成double .如果为null或“”，返回0
     */
    public static Double stringToDouble(String size) {

        // Empty or null input gives 0.0; a non-numeric string throws NumberFormatException, which
        // is not caught here.
        if (!TextUtils.isEmpty(size)) {
            double valueOf = Double.valueOf(size);
            return valueOf;
        }
        return 0.0;
    }

    /**
     * The patterns are tried in turn, and the first full match returns true; each covers a set of
     * prefixes after the leading 1. A null string makes Pattern.matches throw.
     */
    public static boolean isChinaPhoneLegal(String str) {
        String regExp = "^1(34[0-8]|(3[5-9]|47|5[012789]|78|8[23478]|98)[0-9])\\d{7}$";
        if (Pattern.matches(regExp, str)) {
            return true;
        }
        regExp = "^1(30|31|32|45|55|56|66|71|75|76|85|86)\\d{8}$";
        if (Pattern.matches(regExp, str)) {
            return true;
        }
        regExp = "^1((33|49|53|73|77|80|81|89|99)[0-9])\\d{7}$";
        if (Pattern.matches(regExp, str)) {
            return true;
        }
        regExp = "^14\\d{9}$";
        if (Pattern.matches(regExp, str)) {
            return true;
        }
        regExp = "^1(700|701|702|703|705|706|66|704|707|708|709)\\d{7}$";
        if (Pattern.matches(regExp, str)) {
            return true;
        }
        regExp = "^1349\\d{7}$";
        if (Pattern.matches(regExp, str)) {
            return true;
        }
        return false;
    }

    public static boolean isEmailFormat(String str) {
        String regEx = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx);
        m = p.matcher(str);
        return m.matches();

    }

    /**
     * 点仓中道门店id
     */
    public static String getShopId() {
        // Collects every store id from Func.getLstore in list order and joins them with
        // getStringNo, so an empty list gives "".
        List<LoginEntity.InfoBean.LStoreBean> list = Func.getLstore();
        List<String> list_no = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list_no.add(list.get(i).getZ_store_id());
        }
        return getStringNo(list_no);
    }

    /**
     * Joins with commas and removes the last one; a null element is appended by StringBuilder as
     * the text "null".
     */
    public static String getStringNo(List<String> list) {
        if (list.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i)).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        return stringBuilder.toString();
    }
}
