/*
 * Result object of mostly string fields, with yi, suici and ji read as lists of strings. Date
 * parts such as year, month and day stay as text, so any date arithmetic must parse them first.
 * Each key is matched exactly as annotated.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HuangLiResult {
    @SerializedName("year")
    public String year;
    @SerializedName("month")
    public String month;
    @SerializedName("day")
    public String day;
    @SerializedName("week")
    public String week;
    @SerializedName("eweek")
    public String eweek;
    @SerializedName("nongli")
    public String nongli;
    @SerializedName("wuxing")
    public String wuxing;
    /**
     * Gson requires a JSON array under this key, as it does for suici and ji. A single string here
     * makes parsing throw instead of producing a one-element list.
     */
    @SerializedName("yi")
    public ArrayList<String> yi;//宜
    @SerializedName("suici")
    public ArrayList<String> suici;//岁次

    @SerializedName("chong")
    public String chong;//冲
    @SerializedName("sha")
    public String sha;//煞
    @SerializedName("ji")
    public ArrayList<String> ji;//忌
    @SerializedName("xiongshen")
    public String xiongshen;//凶神

    @SerializedName("zhiri")
    public String zhiri;//直日
    @SerializedName("jishenyiqu")
    public String jishenyiqu;//吉神宜趋
    @SerializedName("caishen")
    public String caishen;//财神
    @SerializedName("xishen")
    public String xishen;//喜神
    @SerializedName("fushen")
    public String fushen;//福神
    @SerializedName("taishen")
    public String taishen;//胎神
    @SerializedName("yangli")
    public String yangli;//公历
    @SerializedName("jiri")
    public String jiri;//吉日
    @SerializedName("emonth")
    public String emonth;
    @SerializedName("star")
    public String star;
    @SerializedName("shengxiao")
    public String shengxiao;
}
