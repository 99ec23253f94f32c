/*
 * Paged history response. Paging values are strings, so totalPage and pageNo need parsing before
 * comparison, and "dataList" fills doubleBallHistoryData. FuCaiOpenRes has the same keys but a
 * different list element type.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DoubleBallRes {

    @SerializedName("lottery")
    public String lottery;
    @SerializedName("url")
    public String url;

    @SerializedName("totalPage")
    public String totalPage;
    @SerializedName("pageSize")
    public String pageSize;

    @SerializedName("pageNo")
    public String pageNo;
    @SerializedName("textTitle")
    public String textTitle;

    //历史记录
    @SerializedName("dataList")
    public ArrayList<DoubleBallHistoryData> doubleBallHistoryData;
}
