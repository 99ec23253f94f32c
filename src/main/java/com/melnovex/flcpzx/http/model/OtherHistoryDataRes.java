/*
 * Paged history response in which resCode, message and the paging values are all strings, so the
 * paging values need parsing before any arithmetic. The "dataList" array fills
 * otherOpenHistoryData with OtherOpenHistoryData rows.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OtherHistoryDataRes {
    @SerializedName("czname")
    public String czname;
    @SerializedName("totalPage")
    public String totalPage;

    @SerializedName("transactionType")
    public String transactionType;
    @SerializedName("message")
    public String message;

    @SerializedName("pageSize")
    public String pageSize;
    @SerializedName("resCode")
    public String resCode;

    @SerializedName("pageNo")
    public String pageNo;


    //历史记录
    @SerializedName("dataList")
    public ArrayList<OtherOpenHistoryData> otherOpenHistoryData;
}
