/*
 * Models a test as a list of questions, each with its own list of answers, plus group and class
 * ids. QuestionsBean pairs read-only fields with mutable selection state: a checked flag, a
 * checked value id and text, a cid and its name, and a single cidAnswersBean reference.
 * AnswersBean carries per-answer int and boolean flags and a list of ids in excludeIds. Nothing in
 * these classes acts on excludeIds or excludeItem, and none of them changes one field when another
 * is set.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ExactAddTestBean extends BaseEntity {
    /**
     * The outer list and the two ids have getters only; getQuestions returns the list reference,
     * so callers that edit it change this bean.
     */
    private List<QuestionsBean> questions;
    private String groupId;
    private String classId;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getClassId() {
        return classId;
    }

    public static class QuestionsBean extends BaseEntity {
        private String name;
        private List<QuestionsBean.AnswersBean> answers;
        /**
         * Defaults to false for each question; setItemChecked changes only this question and
         * leaves the checked flag on each answer untouched.
         */
        private boolean itemChecked;
        private String checkedValueId;
        private int accType;
        private String id;
        private String imgurl;
        /**
         * Holds at most one AnswersBean, separate from the answers list; setting it neither adds
         * it to that list nor checks that it belongs there.
         */
        private QuestionsBean.AnswersBean cidAnswersBean;
        private String cid;
        private String cidName;
        /**
         * The field and its accessors share this spelling, so callers must use getChecekedValue
         * and setChecekedValue exactly as written.
         */
        private String checekedValue;
        /**
         * checkedAllItem and checkedCountMsg have setters only, so values written to them cannot
         * be read back through this class.
         */
        private boolean checkedAllItem;
        private String checkedCountMsg;

        public String getName() {
            return name;
        }

        public List<QuestionsBean.AnswersBean> getAnswers() {
            return answers;
        }

        public boolean isItemChecked() {
            return itemChecked;
        }

        public void setItemChecked(boolean itemChecked) {
            this.itemChecked = itemChecked;
        }

        public String getCheckedValueId() {
            return checkedValueId;
        }

        public void setCheckedValueId(String checkedValueId) {
            this.checkedValueId = checkedValueId;
        }

        public int getAccType() {
            return accType;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public QuestionsBean.AnswersBean getCidAnswersBean() {
            return cidAnswersBean;
        }

        public void setCidAnswersBean(QuestionsBean.AnswersBean cidAnswersBean) {
            this.cidAnswersBean = cidAnswersBean;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCidName() {
            return cidName;
        }

        public void setCidName(String cidName) {
            this.cidName = cidName;
        }

        public String getChecekedValue() {
            return checekedValue;
        }

        public void setChecekedValue(String checekedValue) {
            this.checekedValue = checekedValue;
        }

        public void setCheckedAllItem(boolean checkedAllItem) {
            this.checkedAllItem = checkedAllItem;
        }

        public void setCheckedCountMsg(String checkedCountMsg) {
            this.checkedCountMsg = checkedCountMsg;
        }

        /**
         * Each answer mixes int flags (isNormal, isDefault) with boolean ones (checked, banned,
         * excludeItem); the ints default to 0 and the booleans to false until set.
         */
        public static class AnswersBean extends BaseEntity {
            private int isNormal;
            private boolean checked;
            private int id;
            private boolean banned;
            private String name;
            private boolean excludeItem;
            private int isDefault;
            /**
             * excludeIds holds boxed Integers while id is an int, so comparing them unboxes each
             * entry; a null entry would throw NullPointerException at that point.
             */
            private List<Integer> excludeIds;
            /**
             * This cid is an int with no setter, whereas QuestionsBean.cid is a mutable String, so
             * matching the two needs a conversion.
             */
            private int cid;

            public int getIsNormal() {
                return isNormal;
            }

            public void setIsNormal(int isNormal) {
                this.isNormal = isNormal;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * banned has a getter only, unlike checked and excludeItem, so callers cannot change
             * it through this class.
             */
            public boolean isBanned() {
                return banned;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isExcludeItem() {
                return excludeItem;
            }

            public void setExcludeItem(boolean excludeItem) {
                this.excludeItem = excludeItem;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public List<Integer> getExcludeIds() {
                return excludeIds;
            }

            public int getCid() {
                return cid;
            }
        }
    }
}
