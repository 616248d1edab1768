/*
 * Holds two Strings that Gson binds to the JSON keys goods_attribute and goods_attribute_value
 * through @SerializedName.
 */
package com.ixrilia.electronic_module.entity.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sku {

    @SerializedName("goods_attribute")
    @Expose
    private String goodsAttribute;
    @SerializedName("goods_attribute_value")
    @Expose
    private String goodsAttributeValue;

    public String getGoodsAttribute() {
        return goodsAttribute;
    }

    public void setGoodsAttribute(String goodsAttribute) {
        this.goodsAttribute = goodsAttribute;
    }

    public String getGoodsAttributeValue() {
        return goodsAttributeValue;
    }

    public void setGoodsAttributeValue(String goodsAttributeValue) {
        this.goodsAttributeValue = goodsAttributeValue;
    }

}
