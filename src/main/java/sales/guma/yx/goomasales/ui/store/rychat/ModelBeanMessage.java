/*
 * A BaseEntity carrying one text field, content, read and written only through its getter and
 * setter.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ModelBeanMessage extends BaseEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
