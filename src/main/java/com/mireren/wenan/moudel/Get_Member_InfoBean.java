/*
 * Holds the reply to the member-info request: an error code and a list of profile records read
 * only through getters. Records mix int and String fields, so an absent int reads as 0 while an
 * absent String reads as null.
 */
package com.mireren.wenan.moudel;

import java.util.List;

/**
 * Reply of Get_Member_Info: the member's profile in data[0].
 */
public class Get_Member_InfoBean {
    private String errorCode;
    /**
     * Stays null unless the reply filled it; an empty list carries no profile at all.
     */
    private List<Data> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * No setters, so every value comes from whatever fills the fields directly.
     */
    public static class Data {
        /**
         * Both auth statuses are ints, while AuthType and Bit_auth on the lines below are Strings.
         */
        private int Int_auth_status;
        private int Account_int_auth_status;
        private String AuthType;
        private String Role_Arr;
        private String Bit_auth;
        private String IsVideoPhone;
        /**
         * IsRole is an int while IsVideoPhone and IsMyClient are Strings, so each is compared in
         * its own type.
         */
        private int IsRole;
        private int Account_ID_admin;
        /**
         * The balance is a String, unlike User_Integral, so no arithmetic can be done on it
         * without parsing.
         */
        private String User_Balance_Total;
        private int User_Integral;
        private String Int_type_news;
        private String Icon;
        private String Class_Name;
        private String Mobile;
        private String NickName;
        private String Realname;
        private String CompanyName;
        private String Card_ID;
        /**
         * These counts read 0 when absent, which cannot be told apart from a real zero.
         */
        private int GetNickNameDays;
        private int Bit_state;
        private int OrderUnHandleNum;
        private String Headimgurl;
        private String IsMyClient;

        public int getInt_auth_status() {
            return Int_auth_status;
        }

        public int getAccount_int_auth_status() {
            return Account_int_auth_status;
        }

        public String getAuthType() {
            return AuthType;
        }

        public String getRole_Arr() {
            return Role_Arr;
        }

        public String getBit_auth() {
            return Bit_auth;
        }

        public String getIsVideoPhone() {
            return IsVideoPhone;
        }

        public int getIsRole() {
            return IsRole;
        }

        public int getAccount_ID_admin() {
            return Account_ID_admin;
        }

        public String getUser_Balance_Total() {
            return User_Balance_Total;
        }

        public int getUser_Integral() {
            return User_Integral;
        }

        public String getInt_type_news() {
            return Int_type_news;
        }

        public String getIcon() {
            return Icon;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getNickName() {
            return NickName;
        }

        public String getRealname() {
            return Realname;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCard_ID() {
            return Card_ID;
        }

        public int getGetNickNameDays() {
            return GetNickNameDays;
        }

        public int getBit_state() {
            return Bit_state;
        }

        public int getOrderUnHandleNum() {
            return OrderUnHandleNum;
        }

        public String getHeadimgurl() {
            return Headimgurl;
        }

        public String getIsMyClient() {
            return IsMyClient;
        }
    }
}
