/*
 * Result body in which total, start and num arrive as strings and need parsing for paging math;
 * the "list" array fills listDataRes.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoryResultData {
    @SerializedName("caipiaoid")
    public String caipiaoid;
    @SerializedName("total")
    public String total;
    @SerializedName("start")
    public String start;
    @SerializedName("num")
    public String num;

    @SerializedName("list")
    public ArrayList<ListDataRes> listDataRes;
}
