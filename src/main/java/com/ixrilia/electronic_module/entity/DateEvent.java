/*
 * Bundles filter choices for posting on an event bus, built either as a key-value pair or as a
 * date range with store and message. Fields a constructor does not set stay null, so a receiver
 * should read only the group its sender filled.
 */
package com.ixrilia.electronic_module.entity;

/**
 * EventBus筛选事件：日期范围、门店、销售类型，或一个键值
 */
public class DateEvent {
    private String startDate;
    private String endDate;
    private String z_store_id;
    private String z_back;
    private String message;
    private String key;
    private String value;

    /**
     * Sets only key and value; startDate, endDate, z_store_id, z_back and message all stay null.
     */
    public DateEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves key, value and z_back null, so a receiver of this form must not expect them.
     */
    public DateEvent(String startDate, String endDate, String z_store_id, String message) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.z_store_id = z_store_id;
        this.message = message;
    }

    /**
     * Delegates to the four-argument constructor first so the shared fields are assigned in one
     * place, then adds z_back.
     */
    public DateEvent(String startDate, String endDate, String z_store_id, String z_back, String message) {
        this(startDate, endDate, z_store_id, message);
        this.z_back = z_back;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getZ_store_id() {
        return z_store_id;
    }

    public void setZ_store_id(String z_store_id) {
        this.z_store_id = z_store_id;
    }

    public String getZ_back() {
        return z_back;
    }

    public void setZ_back(String z_back) {
        this.z_back = z_back;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
