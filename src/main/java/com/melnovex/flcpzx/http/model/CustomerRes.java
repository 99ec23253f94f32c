/*
 * Six response fields. status is an int that reads 0 when absent, while isshowwap is a string, so
 * callers compare text rather than test a boolean.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class CustomerRes {
    @SerializedName("status")
    public int status;
    @SerializedName("isshowwap")
    public String isshowwap;
    @SerializedName("wapurl")
    public String wapurl;
    @SerializedName("appid")
    public String appid;
    @SerializedName("desc")
    public String desc;
    @SerializedName("appname")
    public String appname;
}
