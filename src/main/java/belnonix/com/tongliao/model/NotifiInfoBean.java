/*
 * Data holder for a list of notice entries, each with id, releaseTime and title kept as strings.
 */
package belnonix.com.tongliao.model;

import java.util.List;

public class NotifiInfoBean {

    public List<NotifiInfoModel> list;

    public static class  NotifiInfoModel{
        public String id;

        public String releaseTime;

        public String title;
    }
}
