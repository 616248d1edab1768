/*
 * Holds app-wide keys, codes and shared static state, and builds fixed category and menu lists.
 * Both category builders start with a single-argument LStoreBean entry and then append id and
 * label pairs, taken either from server GoodsTypeBean items or from hard-coded values.
 * getPermission decides whether a page label is allowed by checking the current user's menu codes
 * from Func.getUserLmenu against a fixed table of code and label pairs. MIList, shopList and
 * goodsList are mutable statics shared by any code that reads or assigns them.
 */
package com.ixrilia.electronic_module;

import android.text.TextUtils;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.entity.GoodSearchEntity;
import com.ixrilia.electronic_module.entity.GoodsTypeBean;
import com.ixrilia.electronic_module.entity.MemberInfoEntity;
import com.ixrilia.electronic_module.entity.ShopSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    //隐私政策地址
    public static final String PRIVACY_URL = "http://package.example/packages/public/yszc.html";
    //微信支付APPID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String INFO = "info";
    public static final String INFO_TYPE = "type";
    public static final String INFO_TYPE_LOOK = "1";  //地址 查看 type
    public static final String INFO_TYPE_EDIT = "2";   //地址 编辑 type


    //address
    public static final int ADDRESS = 0x378;
    //地址 查看 type
    public static final String TYPE_LOOK = "look";
    //地址 添加 type
    public static final String TYPE_ADD = "add";
    //地址 编辑 type
    public static final String TYPE_EDIT = "edit";
    //地址 选中 type
    public static final String TYPE_CHOOSE = "choose";

    public static final int REQUEST = 111;
    public static final int RESULT = 222;


    public static final int PageLength = 10;
    public static MemberInfoEntity MIList;
    /**
     * Created once when the class loads, so every caller shares the same list instance and
     * additions made in one place stay visible elsewhere until cleared.
     */
    public static List<ShopSearchEntity> shopList = new ArrayList<>();
    public static List<GoodSearchEntity> goodsList = new ArrayList<>();

    /**
     * Index 0 is the leading entry, and type i lands at index i+1 with its z_type_id and
     * z_type_nm, so input order is kept. For example, two types give a list of three. An empty
     * input yields only the leading entry, and a null input throws NullPointerException at size().
     */
    public static List<LoginEntity.InfoBean.LStoreBean> getCategoryEntityList(List<GoodsTypeBean> goodstypes2) {
        List<LoginEntity.InfoBean.LStoreBean> categoryEntityList = new ArrayList<>();
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("全部商品"));
        for(int i = 0; i < goodstypes2.size(); i++){
            categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean(goodstypes2.get(i).getZ_type_id(),goodstypes2.get(i).getZ_type_nm()));
        }
        return categoryEntityList;
    }

    /**
     * Same shape as the overload, but with fixed ids 1 to 7 and 99, so each call builds a new list
     * of nine entries.
     */
    public static List<LoginEntity.InfoBean.LStoreBean> getCategoryEntityList() {
        List<LoginEntity.InfoBean.LStoreBean> categoryEntityList = new ArrayList<>();
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("全部商品"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("1","猪肉"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("2","鸡肉"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("3","牛肉"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("4","蔬菜"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("5","肉制品"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("6","豆制品"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("7","水果"));
        categoryEntityList.add(new LoginEntity.InfoBean.LStoreBean("99","其他"));
        return categoryEntityList;
    }

    /**
     * Returns twelve menu entries with codes M001 to M012 in order, built fresh on each call, so a
     * caller may modify the list without affecting later calls.
     */
    public static List<LoginEntity.InfoBean.LMenu> getLMenu() {
        List<LoginEntity.InfoBean.LMenu> categoryEntityList = new ArrayList<>();
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M001","首页"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M002","盘点"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M003","调拨"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M004","商品列表"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M005","门店权限列表"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M006","排行榜"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M007","销售预警"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M008","报表"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M009","线上退单审核"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M010","地图搜猪"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M011","商城商品管理"));
        categoryEntityList.add(new LoginEntity.InfoBean.LMenu("M012","商城订单管理"));
        return categoryEntityList;
    }

    /**
     * Returns true when any one of the user's menus carries the code paired with the given label
     * in the chain below, and false otherwise. The label must match exactly: a user holding M00401
     * gets true for 商品列表 but false for 门店列表 unless M00402 is also held.
     */
    public static boolean getPermission(String name) {
        // With no menus the loop body never runs and the method returns false.
        List<LoginEntity.InfoBean.UserMenuBean> userlmenu = Func.getUserLmenu();
        for(LoginEntity.InfoBean.UserMenuBean menu:userlmenu){
            // Menus whose code is empty are skipped, and the menus after them are still checked.
            if(TextUtils.isEmpty(menu.getRescode())){
                continue;
            }
            String rescode = menu.getRescode();
            // The first matching code and label pair ends the search.
            if (rescode.equals("M001") && name.equals("首页")) {//首页
                return true;
            } else if (rescode.equals("M002") && name.equals("会员中心")) {//会员中心
                return true;
            } else if (rescode.equals("M003") && name.equals("商城中心")) {//商城中心
                return true;
            } else if (rescode.equals("M004") && name.equals("管理")) {//管理
                return true;
            } else if (rescode.equals("M00401") && name.equals("商品列表")) {//商品列表
                return true;
            } else if (rescode.equals("M00402") && name.equals("门店列表")) {//门店列表
                return true;
            } else if (rescode.equals("M00403") && name.equals("销售排行")) {//销售排行
                return true;
            } else if (rescode.equals("M00404") && name.equals("销售预警")) {//销售预警
                return true;
            } else if (rescode.equals("M00405") && name.equals("线上退单")) {//线上退单
                return true;
            } else if (rescode.equals("M00406") && name.equals("统计分析")) {//统计分析
                return true;
            } else if (rescode.equals("M00407") && name.equals("充值退款")) {//充值退款
                return true;
            } else if (rescode.equals("M00408") && name.equals("短信服务")) {//短信服务
                return true;
            } else if (rescode.equals("M00409") && name.equals("内部调拨")) {//内部调拨
                return true;
            } else if (rescode.equals("M00410") && name.equals("门店盘点")) {//门店盘点
                return true;
            } else if (rescode.equals("M00412") && name.equals("登录日志")) {//登录日志
                return true;
            } else if (rescode.equals("M00413") && name.equals("额度购买")) {//额度购买
                return true;
            } else if (rescode.equals("M00414") && name.equals("发票开具")) {//发票开具
                return true;
            } else if (rescode.equals("M00415") && name.equals("外部调拨")) {//外部调拨
                return true;
            }
        }

        return false;
    }

}
