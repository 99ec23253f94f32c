/*
 * Gson model that maps the JSON keys code, url and msg to string fields of the same names.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class VersionData {

    @SerializedName("code")
    public String code;

    @SerializedName("url")
    public String url;

    @SerializedName("msg")
    public String msg;
}
