/*
 * Groups per-platform release details as strings: version codes, version names, download URLs,
 * change text and required-update flags, with separate sets for the android, ios and dzc entries.
 * Every getter returns the field as stored, so an absent value is null.
 */
package com.ixrilia.electronic_module.entity;

public class BaseUpdateInfo {

    private String z_platform;
    private String z_platform_android;
    /**
     * Version values are strings, so comparing them with String.compareTo is lexicographic and
     * "10" sorts before "9"; parse them to numbers before deciding which one is newer.
     */
    private String z_android_ver;
    /**
     * The required-update flags are plain strings with no boolean conversion here, so a caller
     * must compare them against whatever values the data uses and must handle null.
     */
    private String z_must_dzc;
    private String z_must_app;
    /**
     * A version name and its version code are separate fields and are not checked against each
     * other.
     */
    private String z_android_vername;
    private String z_name;
    /**
     * URLs are kept as raw text; nothing here validates or encodes them before a caller opens one.
     */
    private String z_android_url;
    private String z_dzc_url;
    private String z_content_dzc;
    private String z_dzc_vername;
    private String z_ios_url;
    private String z_content_app;
    private String z_ios_ver;
    private String z_ios_vername;
    private String z_dzc_ver;

    public String getZ_platform() {
        return z_platform;
    }

    public void setZ_platform(String z_platform) {
        this.z_platform = z_platform;
    }

    public String getZ_platform_android() {
        return z_platform_android;
    }

    public void setZ_platform_android(String z_platform_android) {
        this.z_platform_android = z_platform_android;
    }

    public String getZ_dzc_ver() {
        return z_dzc_ver;
    }

    public void setZ_dzc_ver(String z_dzc_ver) {
        this.z_dzc_ver = z_dzc_ver;
    }

    public String getZ_content_app() {
        return z_content_app;
    }

    public void setZ_content_app(String z_content_app) {
        this.z_content_app = z_content_app;
    }

    public String getZ_ios_ver() {
        return z_ios_ver;
    }

    public void setZ_ios_ver(String z_ios_ver) {
        this.z_ios_ver = z_ios_ver;
    }

    public String getZ_android_vername() {
        return z_android_vername;
    }

    public void setZ_android_vername(String z_android_vername) {
        this.z_android_vername = z_android_vername;
    }

    public String getZ_name() {
        return z_name;
    }

    public void setZ_name(String z_name) {
        this.z_name = z_name;
    }

    /**
     * Returns null when unset, and Integer.parseInt on that result would throw
     * NumberFormatException, so test for null before parsing.
     */
    public String getZ_android_ver() {
        return z_android_ver;
    }

    public void setZ_android_ver(String z_android_ver) {
        this.z_android_ver = z_android_ver;
    }

    public String getZ_dzc_url() {
        return z_dzc_url;
    }

    public void setZ_dzc_url(String z_dzc_url) {
        this.z_dzc_url = z_dzc_url;
    }

    public String getZ_content_dzc() {
        return z_content_dzc;
    }

    public void setZ_content_dzc(String z_content_dzc) {
        this.z_content_dzc = z_content_dzc;
    }

    public String getZ_ios_vername() {
        return z_ios_vername;
    }

    public void setZ_ios_vername(String z_ios_vername) {
        this.z_ios_vername = z_ios_vername;
    }

    public String getZ_must_dzc() {
        return z_must_dzc;
    }

    public void setZ_must_dzc(String z_must_dzc) {
        this.z_must_dzc = z_must_dzc;
    }

    public String getZ_android_url() {
        return z_android_url;
    }

    public void setZ_android_url(String z_android_url) {
        this.z_android_url = z_android_url;
    }

    public String getZ_must_app() {
        return z_must_app;
    }

    public void setZ_must_app(String z_must_app) {
        this.z_must_app = z_must_app;
    }

    public String getZ_dzc_vername() {
        return z_dzc_vername;
    }

    public void setZ_dzc_vername(String z_dzc_vername) {
        this.z_dzc_vername = z_dzc_vername;
    }

    public String getZ_ios_url() {
        return z_ios_url;
    }

    public void setZ_ios_url(String z_ios_url) {
        this.z_ios_url = z_ios_url;
    }
}
