/*
 * Getter-only news article: a name, a url, the creation time and the body text, all strings that
 * stay null when never assigned.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class NewsDetailBean extends BaseEntity {
    private String name;
    private String url;
    private String createtime;
    private String text;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getText() {
        return text;
    }
}
