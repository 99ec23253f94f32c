/*
 * Gson model of a version reply; short JSON keys such as bbh map onto Java fields, all read as
 * strings.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class VersData {

    //返回网址
    @SerializedName("url")
    public String url;
    //版本号
    @SerializedName("bbh")
    public String versionNum;
    //更新说明
    @SerializedName("gxsm")
    public String gxsm;
    // ID
    @SerializedName("id")
    public String id;
}
