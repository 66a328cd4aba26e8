/*
 * Public holder of three String lists and an int sendpickupday; each list is null until assigned.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

public class MailAreaCode {

    public List<String> jdareacodelist;
    public int sendpickupday;
    public List<String> sfareacodelist;
    public List<String> buyjdareanamelist;
}
