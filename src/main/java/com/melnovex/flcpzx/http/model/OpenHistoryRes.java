/*
 * Response mixing int and string fields, each matched exactly to the short key in its annotation.
 * Int fields read 0 when their key is missing, so an absent value and a real 0 look the same. The
 * "list" array fills openHistoryData with OpenHistoryData rows, which reuse the c_d and c_t keys.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenHistoryRes {

    @SerializedName("s")
    public int s;
    @SerializedName("o_g")
    public int o_g;
    @SerializedName("c")
    public String c;
    @SerializedName("os")
    public int os;
    @SerializedName("c_d")
    public String c_d;
    @SerializedName("c_t")
    public String c_t;

    @SerializedName("l_d")
    public String l_d;
    @SerializedName("l_t")
    public String l_t;
    @SerializedName("l_c")
    public int l_c;
    @SerializedName("l_r")
    public String l_r;

    @SerializedName("n_t")
    public int n_t;
    @SerializedName("o_info")
    public String o_info;
    @SerializedName("no")
    public int no;
    @SerializedName("o_info_t")
    public String o_info_t;

    @SerializedName("osm")
    public String osm;
    @SerializedName("m")
    public String m;

    @SerializedName("list")
    public ArrayList<OpenHistoryData> openHistoryData;
}
