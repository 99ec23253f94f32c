/*
 * One FuCaiOpenRes history entry: five strings plus the "bonus" array, read into fuCaiBonusData as
 * FuCaiBonusData rows. Unlike DoubleBallHistoryData, it has tzmoney and no kjtnum or mlist.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FuCaiOpenHistoryData {
    @SerializedName("kjdate")
    public String kjdate;

    @SerializedName("kjznum")
    public String kjznum;
    @SerializedName("kjIssue")
    public String kjIssue;
    @SerializedName("tzmoney")
    public String tzmoney;

    @SerializedName("sjhnums")
    public String sjhnums;

    @SerializedName("bonus")
    public ArrayList<FuCaiBonusData> fuCaiBonusData;


}
