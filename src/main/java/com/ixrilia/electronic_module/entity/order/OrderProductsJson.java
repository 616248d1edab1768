/*
 * Holds one product line of an order as five Strings with plain accessors and no checks.
 */
package com.ixrilia.electronic_module.entity.order;

import java.io.Serializable;

/**
 * 订单里的一件商品
 */
public class OrderProductsJson implements Serializable {
    private String name;
    /**
     * Any arithmetic on numbers, price or weight needs parsing first, since "2" times "9.50"
     * cannot be computed on Strings.
     */
    private String numbers;
    private String picture;
    private String price;
    private String weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
