package belnonix.com.tongliao.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's feedback entries.
 */
public class FeedbackModel {

    /**
     * A reply without a "list" key leaves this null.
     */
    private List<FeedbackItem> list;

    public List<FeedbackItem> getList() {
        return list;
    }

    /**
     * Passed to the preview screen as an Intent extra, so it is Serializable.
     */
    public static class FeedbackItem implements Serializable {

        private String content;

        private String createTime;

        private boolean replied;

        private String replyContent;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isReplied() {
            return replied;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
