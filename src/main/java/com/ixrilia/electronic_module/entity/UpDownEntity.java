/*
 * Carries a product id, a merchant id and a target status for a listing change. All three are set
 * by the one constructor and exposed through plain accessors.
 */
package com.ixrilia.electronic_module.entity;

/**
 * 商品上下架：status 1 上架，4 下架
 */
public class UpDownEntity {
    private String id;
    private String merchantid;
    /**
     * Kept as text; nothing here limits it to the two codes, so any String passes through
     * unchanged.
     */
    private String status;

    public UpDownEntity(String id, String merchantid, String status) {
        this.id = id;
        this.merchantid = merchantid;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
