/*
 * Holds the reply to the member-authentication request: an error code and a list of records, each
 * an ID, two names and two channel strings.
 */
package com.mireren.wenan.moudel;

import java.util.List;

/**
 * Reply of GetMemberAuthentication: the member's authentication records.
 */
public class GetMemberAuthenticationBean {
    private String errorCode;
    private List<Data> data;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Stays null unless the reply filled it; an empty list means no record.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * One record; AuthenticateAccountActivity copies the ID and all four strings into its form.
     */
    public static class Data {
        private String ID;
        private String Nickname;
        private String Realname;
        private String CaiJi_Channel_one;
        private String CaiJi_Channel_two;

        public String getID() {
            return ID;
        }

        public String getNickname() {
            return Nickname;
        }

        public String getRealname() {
            return Realname;
        }

        public String getCaiJi_Channel_one() {
            return CaiJi_Channel_one;
        }

        public String getCaiJi_Channel_two() {
            return CaiJi_Channel_two;
        }
    }
}
