/*
 * Gson fills list from the data of the getMessageList reply. Each item holds an id, a title, the
 * content and a read flag.
 */
package belnonix.com.tongliao.model;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessageModel {

    private List<MessageItem> list;

    public List<MessageItem> getList() {
        return list;
    }

    public static class MessageItem {

        private String id;

        private String title;

        private String content;

        private boolean read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isRead() {
            return read;
        }

        /**
         * This is the only setter, so the read flag can be changed in memory after the page has
         * loaded.
         */
        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
