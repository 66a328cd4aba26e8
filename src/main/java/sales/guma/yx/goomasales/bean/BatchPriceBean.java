package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BatchPriceBean extends BaseEntity {
    private BatchPriceBean.Referenceprice referenceprice;
    private BatchPriceBean.Suggestprice suggestprice;
    private BatchPriceBean.Onebiteprice onebiteprice;

    public BatchPriceBean.Referenceprice getReferenceprice() {
        return referenceprice;
    }

    public BatchPriceBean.Suggestprice getSuggestprice() {
        return suggestprice;
    }

    public BatchPriceBean.Onebiteprice getOnebiteprice() {
        return onebiteprice;
    }

    public static class Referenceprice extends BaseEntity {
        private String number;
        private String sum;
        private int isyushitips;
        private int isyushistreamed2referenceprice;
        private int isyushistreamed2suggestprice;

        public String getNumber() {
            return number;
        }

        public String getSum() {
            return sum;
        }

        public int getIsyushitips() {
            return isyushitips;
        }

        public int getIsyushistreamed2referenceprice() {
            return isyushistreamed2referenceprice;
        }

        public int getIsyushistreamed2suggestprice() {
            return isyushistreamed2suggestprice;
        }
    }

    public static class Suggestprice extends BaseEntity {
        private int number;
        private int sum;
        private int referencenumber;
        private int referencesum;

        public int getNumber() {
            return number;
        }

        public int getSum() {
            return sum;
        }

        public int getReferencenumber() {
            return referencenumber;
        }

        public int getReferencesum() {
            return referencesum;
        }
    }

    public static class Onebiteprice extends BaseEntity {
        private String number;
        private String sum;

        public String getNumber() {
            return number;
        }

        public String getSum() {
            return sum;
        }
    }
}
