/*
 * Gson model for one user record, filled by matching each field to the exact, case-sensitive JSON
 * key in its annotation. A field can be renamed in Java, but its annotation string must stay as
 * sent. Keys missing from the response leave String fields null and numeric fields zero, and
 * nothing here checks or converts the values afterwards.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class AppUserInfoData {
    @SerializedName("id")
    public String id;

    @SerializedName("user_phone")
    public String user_phone;

    @SerializedName("token")
    public String token;

    /**
     * balance, deposit and total_amount are doubles, so an amount such as 0.1 is held in binary
     * floating point and sums may not come out exact.
     */
    @SerializedName("balance")
    public double balance;

    @SerializedName("register_time")
    public String register_time;

    @SerializedName("nickname")
    public String nickname;

    //用户性别 0-保密 1-男 2-女
    @SerializedName("gender")
    public int gender;

    @SerializedName("head_img")
    public String head_img;

    @SerializedName("iosweChatOpenId")
    public String iosweChatOpenId;
    @SerializedName("androidweChatOpenId")
    public String androidweChatOpenId;
    @SerializedName("iosQqOpenId")
    public String iosQqOpenId;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("idType")
    public int idType;//证件类型
    @SerializedName("idNo")
    public String idNo;//证件号
    @SerializedName("user_name")
    public String user_name;
    @SerializedName("friend_invite_code")
    public String friend_invite_code;
    @SerializedName("self_invite_code")
    public String self_invite_code;
    @SerializedName("school")
    public String school;
    @SerializedName("school_idNo")
    public String school_idNo;
    @SerializedName("certificate_img")
    public String certificate_img;
    @SerializedName("lend_permissions")
    public int lend_permissions;
    @SerializedName("deposit_lock")
    public int deposit_lock;
    @SerializedName("deposit")
    public double deposit;
    @SerializedName("total_amount")
    public double total_amount;
    @SerializedName("activity_number")
    public int activity_number;
    @SerializedName("weChat")
    public String weChat;
    @SerializedName("qq")
    public String qq;
    /**
     * An absent key also parses as 0, so a missing value cannot be told apart from an explicit 0.
     */
    @SerializedName("auditState")
    public int auditState;//0未提交审核（未认证状态） 1待审核（提交审核后待认证状态） 2通过 3未通过
    @SerializedName("update_time")
    public String update_time;
    @SerializedName("jg_registration_id")
    public String jg_registration_id;

}
