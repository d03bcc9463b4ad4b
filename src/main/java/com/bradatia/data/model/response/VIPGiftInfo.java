/*
 * Carries the VIP gift delivery form. The server fills express_fee and notes, the member's entries
 * are written back through the setters, and DataBean is Serializable so the filled bean can be
 * handed on whole.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.io.Serializable;

/**
 * VIP gift delivery: express fee and notes from the server; the recipient is filled in by the
 * member and the bean is passed on to the payment page.
 */
public class VIPGiftInfo extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * member_id, recipient, phone and address have setters, so the form can write the member's
         * input into the same bean it received.
         */
        private String member_id;
        private String recipient;
        private String phone;
        private String address;
        /**
         * express_fee is an int and stays 0 when the response omits it. notes has no setter and is
         * only read.
         */
        private int express_fee;
        private String notes;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getExpress_fee() {
            return express_fee;
        }

        public void setExpress_fee(int express_fee) {
            this.express_fee = express_fee;
        }

        public String getNotes() {
            return notes;
        }
    }
}
