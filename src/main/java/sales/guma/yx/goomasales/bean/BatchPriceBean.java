/*
 * Bundles three price summaries, reference, suggested and one-bite, each a nested holder with a
 * count and a sum. The outer getters return the nested objects, which are null when never
 * assigned, so callers must check before reading inside them. Every field in all four classes is
 * read-only.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BatchPriceBean extends BaseEntity {
    private Referenceprice referenceprice;
    private Suggestprice suggestprice;
    private Onebiteprice onebiteprice;

    public Referenceprice getReferenceprice() {
        return referenceprice;
    }

    public Suggestprice getSuggestprice() {
        return suggestprice;
    }

    public Onebiteprice getOnebiteprice() {
        return onebiteprice;
    }

    public static class Referenceprice extends BaseEntity {
        /**
         * Here number and sum are Strings, but in Suggestprice they are ints, so code that mixes
         * the two must parse these first.
         */
        private String number;
        private String sum;
        /**
         * Three int flags with no setters, each 0 unless set; this class does not define what
         * their values mean.
         */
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
        /**
         * These int counts default to 0. referencenumber and referencesum are kept alongside
         * number and sum in the same object.
         */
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

    /**
     * The same String number and sum pair as Referenceprice, without the flags.
     */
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
