/*
 * Models one goods record read from JSON. Gson fills the plain fields by matching their names to
 * JSON keys, then parse reads the "attr_store" object a second time with org.json to build the
 * nested AttrStoreBean, which default Gson skips because that field is transient. AttrStoreBean
 * holds the same attribute data twice: as an ordered list of StoreBean name/values pairs and as a
 * name-to-values map. It also has count, selectedPosition, price and text fields that parse leaves
 * unset. Use parse when attr_store is needed, since a bare Gson decode leaves it null.
 */
package com.ixrilia.electronic_module.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods {

    private int uid;
    private int supplier_id;
    private int supplier_cat;
    private int supplier_cat2;
    private int supplier_cat3;
    private int type;
    private int goods_status;
    private int goods_category;
    private String goods_code;
    private String goods_name;
    private int goods_brand;
    private int goods_stock;
    /**
     * Prices, costs and payment amounts are kept as the strings received, so any arithmetic needs
     * parsing by the caller, and a missing key leaves null.
     */
    private String goods_sale_price;
    private String down_payment;
    private String goods_file1;
    private String filter_attr;
    private int goods_hit;
    private int register_date;
    private int g_uid;
    private String goods_key;
    private String goods_advance;
    private String goods_cost;
    private String goods_market_price;
    private int goods_kg;
    private String goods_file2;
    private String goods_main;
    private String star_struct;
    private String attr_val;

    @Expose(deserialize = false, serialize = false)
    private transient AttrStoreBean attr_store;

    private String wholesale_price;

    private int is_close;

    private int is_fav;

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Returns a new Goods built from json rather than filling this instance, so the result must be
     * kept. For {"attr_store":{"color":["red","blue"],"size":["L"]}} the result holds two
     * StoreBeans, color with [red, blue] and size with [L], plus a map with the same two entries.
     */
    public Goods parse(String json) {

        // If the JSON is malformed, Gson throws here, before the try block, and this method does
        // not catch that exception.
        Goods entity = new Gson().fromJson(json, Goods.class);
        try {
            JSONObject mainObject = new JSONObject(json);
            // org.json's getJSONObject throws JSONException when the key is missing or its value
            // is not an object, so the catch below returns the entity with attr_store still null.
            JSONObject jsonObject = mainObject.getJSONObject("attr_store");
            if (jsonObject != null) {
                AttrStoreBean storeBean = new AttrStoreBean();
                List<AttrStoreBean.StoreBean> storeBeen=new ArrayList<>();

                // Each key of attr_store becomes one StoreBean, in the order the key iterator
                // yields them. Every value must be a JSON array, or getJSONArray throws.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    AttrStoreBean.StoreBean bean = new AttrStoreBean.StoreBean();
                    List<String> values = new ArrayList<>();
                    bean.setName(key);

                    for (int i=0;i< jsonArray.length();i++){
                        values.add(jsonArray.getString(i));
                    }

                    bean.setValues(values);

                    storeBeen.add(bean);
                }

                // storeBean reaches the entity only at the end, so an exception in either loop
                // leaves attr_store null rather than half built.
                storeBean.setStoreBeenList(storeBeen);

                // A second pass over the same keys builds the lookup map. It holds the same names
                // and values as storeBeen but in separate list objects, so changing one view's
                // lists does not change the other's.
                Map<String,List<String>> map = new HashMap<>();
                Iterator<String> iterator1 = jsonObject.keys();
                while (iterator1.hasNext()){
                    String key = iterator1.next();
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    List<String> values = new ArrayList<>();

                    for (int i=0;i<jsonArray.length();i++){
                        values.add(jsonArray.getString(i));
                    }

                    map.put(key,values);

                }


                storeBean.setMap(map);

                entity.setAttr_store(storeBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Prints attr_store through AttrStoreBean.toString, which shows mMap but not storeBeenList.
     */
    @Override
    public String toString() {
        return "Goods{" +
                "uid=" + uid +
                ", supplier_id=" + supplier_id +
                ", supplier_cat=" + supplier_cat +
                ", supplier_cat2=" + supplier_cat2 +
                ", supplier_cat3=" + supplier_cat3 +
                ", type=" + type +
                ", goods_status=" + goods_status +
                ", goods_category=" + goods_category +
                ", goods_code='" + goods_code + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_brand=" + goods_brand +
                ", goods_stock=" + goods_stock +
                ", goods_sale_price='" + goods_sale_price + '\'' +
                ", down_payment='" + down_payment + '\'' +
                ", goods_file1='" + goods_file1 + '\'' +
                ", filter_attr='" + filter_attr + '\'' +
                ", goods_hit=" + goods_hit +
                ", register_date=" + register_date +
                ", g_uid=" + g_uid +
                ", goods_key='" + goods_key + '\'' +
                ", goods_advance='" + goods_advance + '\'' +
                ", goods_cost='" + goods_cost + '\'' +
                ", goods_market_price='" + goods_market_price + '\'' +
                ", goods_kg=" + goods_kg +
                ", goods_file2='" + goods_file2 + '\'' +
                ", goods_main='" + goods_main + '\'' +
                ", star_struct='" + star_struct + '\'' +
                ", attr_val='" + attr_val + '\'' +
                ", attr_store=" + attr_store +
                ", wholesale_price='" + wholesale_price + '\'' +
                ", is_close=" + is_close +
                ", is_fav='" + is_fav + '\'' +
                '}';
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getSupplier_cat() {
        return supplier_cat;
    }

    public void setSupplier_cat(int supplier_cat) {
        this.supplier_cat = supplier_cat;
    }

    public int getSupplier_cat2() {
        return supplier_cat2;
    }

    public void setSupplier_cat2(int supplier_cat2) {
        this.supplier_cat2 = supplier_cat2;
    }

    public int getSupplier_cat3() {
        return supplier_cat3;
    }

    public void setSupplier_cat3(int supplier_cat3) {
        this.supplier_cat3 = supplier_cat3;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public int getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(int goods_category) {
        this.goods_category = goods_category;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_brand() {
        return goods_brand;
    }

    public void setGoods_brand(int goods_brand) {
        this.goods_brand = goods_brand;
    }

    public int getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(int goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getGoods_sale_price() {
        return goods_sale_price;
    }

    public void setGoods_sale_price(String goods_sale_price) {
        this.goods_sale_price = goods_sale_price;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
    }

    public String getGoods_file1() {
        return goods_file1;
    }

    public void setGoods_file1(String goods_file1) {
        this.goods_file1 = goods_file1;
    }

    public String getFilter_attr() {
        return filter_attr;
    }

    public void setFilter_attr(String filter_attr) {
        this.filter_attr = filter_attr;
    }

    public int getGoods_hit() {
        return goods_hit;
    }

    public void setGoods_hit(int goods_hit) {
        this.goods_hit = goods_hit;
    }

    public int getRegister_date() {
        return register_date;
    }

    public void setRegister_date(int register_date) {
        this.register_date = register_date;
    }

    public int getG_uid() {
        return g_uid;
    }

    public void setG_uid(int g_uid) {
        this.g_uid = g_uid;
    }

    public String getGoods_key() {
        return goods_key;
    }

    public void setGoods_key(String goods_key) {
        this.goods_key = goods_key;
    }

    public String getGoods_advance() {
        return goods_advance;
    }

    public void setGoods_advance(String goods_advance) {
        this.goods_advance = goods_advance;
    }

    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    public int getGoods_kg() {
        return goods_kg;
    }

    public void setGoods_kg(int goods_kg) {
        this.goods_kg = goods_kg;
    }

    public String getGoods_file2() {
        return goods_file2;
    }

    public void setGoods_file2(String goods_file2) {
        this.goods_file2 = goods_file2;
    }

    public String getGoods_main() {
        return goods_main;
    }

    public void setGoods_main(String goods_main) {
        this.goods_main = goods_main;
    }

    public String getStar_struct() {
        return star_struct;
    }

    public void setStar_struct(String star_struct) {
        this.star_struct = star_struct;
    }

    public String getAttr_val() {
        return attr_val;
    }

    public void setAttr_val(String attr_val) {
        this.attr_val = attr_val;
    }

    public AttrStoreBean getAttr_store() {
        return attr_store;
    }

    public void setAttr_store(AttrStoreBean attr_store) {
        this.attr_store = attr_store;
    }

    public String getWholesale_price() {
        return wholesale_price;
    }

    public void setWholesale_price(String wholesale_price) {
        this.wholesale_price = wholesale_price;
    }

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    /**
     * Holds the selectable attributes of one goods item plus selection-related fields. parse sets
     * only mMap and storeBeenList; count stays 0 and the other fields stay null until a caller
     * sets them.
     */
    public static class AttrStoreBean {

        /**
         * Reached through two accessor pairs, getMap/setMap and getmMap/setmMap, which read and
         * replace this one field. A value set through either pair is visible through the other.
         */
        private Map<String,List<String>> mMap;

        private ArrayList<Integer> selectedPosition;

        private int count;
        private String logoUrl;
        private String price;
        private String markPrice;
        private String attr;

        /**
         * Ordered counterpart of mMap, with one StoreBean per attribute name, built by parse in
         * key-iteration order.
         */
        private List<StoreBean> storeBeenList;

        @Override
        public String toString() {
            return "AttrStoreBean{" +
                    "mMap=" + mMap +
                    ", selectedPosition=" + selectedPosition +
                    ", count=" + count +
                    ", logoUrl='" + logoUrl + '\'' +
                    ", price='" + price + '\'' +
                    ", markPrice='" + markPrice + '\'' +
                    ", attr='" + attr + '\'' +
                    '}';
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarkPrice() {
            return markPrice;
        }

        public void setMarkPrice(String markPrice) {
            this.markPrice = markPrice;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public Map<String, List<String>> getMap() {
            return mMap;
        }

        public void setMap(Map<String, List<String>> mMap) {
            this.mMap = mMap;
        }

        public Map<String, List<String>> getmMap() {
            return mMap;
        }

        public void setmMap(Map<String, List<String>> mMap) {
            this.mMap = mMap;
        }

        public ArrayList<Integer> getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(ArrayList<Integer> selectedPosition) {
            this.selectedPosition = selectedPosition;
        }



        public List<StoreBean> getStoreBeenList() {
            return storeBeenList;
        }

        public void setStoreBeenList(List<StoreBean> storeBeenList) {
            this.storeBeenList = storeBeenList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * One attribute name with its option values in the JSON array's order, for example name
         * "size" with values [S, M, L].
         */
        public static class StoreBean{
            private String name;
            private List<String> values;

            @Override
            public String toString() {
                return "StoreBean{" +
                        "name='" + name + '\'' +
                        ", values=" + values +
                        '}';
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getValues() {
                return values;
            }

            public void setValues(List<String> values) {
                this.values = values;
            }
        }
    }
}
