/*
 * TeamBean has no fields of its own. Its nested ChildlistBean is one member row: name, level name
 * and creation time as text, plus iscertified and level as ints that stay 0 when the reply lacks
 * them.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class TeamBean extends BaseEntity {

    public static class ChildlistBean extends BaseEntity {
        private String name;
        private int iscertified;
        private String levelname;
        private String createtime;
        private int level;

        public String getName() {
            return name;
        }

        public int getIscertified() {
            return iscertified;
        }

        public String getLevelname() {
            return levelname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getLevel() {
            return level;
        }
    }
}
