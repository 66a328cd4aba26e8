/*
 * Recharge data in three parts: a bound BankBean card, an O2obankBean account with bank name,
 * holder name, account and number, and a list of TypeListBean payment types. Only TypeListBean has
 * setters: checked, needOpen and feeMsg can be changed, so a caller can mark a type as selected,
 * set needOpen and attach a fee message while every other field keeps its assigned value.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class RechargeInfoBean extends BaseEntity {
    private BankBean bank;
    private O2obankBean o2obank;
    /**
     * getTypelist returns this same list, so changing an entry's checked flag through it changes
     * this bean; nothing here stops more than one entry from being checked.
     */
    private List<TypeListBean> typelist;

    public BankBean getBank() {
        return bank;
    }

    public O2obankBean getO2obank() {
        return o2obank;
    }

    public List<TypeListBean> getTypelist() {
        return typelist;
    }

    public static class TypeListBean extends BaseEntity {
        private String typename;
        private boolean needOpen;
        private String feeMsg;
        /**
         * isnormal is an int code and disablememo a separate string; neither is interpreted here.
         */
        private int isnormal;
        private String type;
        private boolean checked;
        /**
         * fee is text kept apart from feeMsg, and feeMsg is the only fee-related field a caller
         * can overwrite.
         */
        private String fee;
        private String disablememo;

        public String getTypename() {
            return typename;
        }

        public boolean isNeedOpen() {
            return needOpen;
        }

        public void setNeedOpen(boolean needOpen) {
            this.needOpen = needOpen;
        }

        public String getFeeMsg() {
            return feeMsg;
        }

        public void setFeeMsg(String feeMsg) {
            this.feeMsg = feeMsg;
        }

        public int getIsnormal() {
            return isnormal;
        }

        public String getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getFee() {
            return fee;
        }

        public String getDisablememo() {
            return disablememo;
        }
    }

    public static class O2obankBean extends BaseEntity {
        private String bankname;
        private String name;
        private String account;
        private String number;

        public String getBankname() {
            return bankname;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class BankBean extends BaseEntity {
        private String id;
        private String cardnumber;
        private String name;

        public String getId() {
            return id;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public String getName() {
            return name;
        }
    }
}
