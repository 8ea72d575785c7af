/*
 * Decodes a reply whose content is a list of group entries, each with an id, a pid, display
 * strings and a childlist of entries shaped the same way. Typing stops two levels down: top
 * entries decode their children as ChildlistDTO, but a ChildlistDTO's own childlist is List<?>, so
 * anything deeper comes back as Gson's generic objects. Gson binds every field through its
 * @SerializedName key, and all classes implement Serializable.
 */
package com.data.module.bean.home.graffiti;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNDownloadTypeBean implements Serializable{

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Decoded as a JSON array; a reply that sends an object here fails the parse with
     * JsonSyntaxException, while an empty array yields an empty list.
     */
    @SerializedName("content")
    private List<ContentDTO> content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    /**
     * Top-level entry; ChildlistDTO repeats its fields, so a key added to one must be added to the
     * other for both levels to carry it.
     */
    public static class ContentDTO implements Serializable{

        @SerializedName("id")
        private Integer id;
        @SerializedName("groupname")
        private String groupname;
        @SerializedName("title")
        private String title;
        /**
         * Boxed, so null when "pid" is absent; 0 appears only when the reply sends 0.
         */
        @SerializedName("pid")
        private Integer pid;
        @SerializedName("spacer")
        private String spacer;
        @SerializedName("grouptype_text")
        private String grouptypeText;
        /**
         * Typed list, so each child object here becomes a ChildlistDTO with its fields bound.
         */
        @SerializedName("childlist")
        private List<ChildlistDTO> childlist;

        public Integer getId() {
            return id;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getTitle() {
            return title;
        }

        public Integer getPid() {
            return pid;
        }

        public String getSpacer() {
            return spacer;
        }

        public String getGrouptypeText() {
            return grouptypeText;
        }

        public List<ChildlistDTO> getChildlist() {
            return childlist;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(Integer pid) {
            this.pid = pid;
        }

        public void setSpacer(String spacer) {
            this.spacer = spacer;
        }

        public void setGrouptypeText(String grouptypeText) {
            this.grouptypeText = grouptypeText;
        }

        public void setChildlist(List<ChildlistDTO> childlist) {
            this.childlist = childlist;
        }

        public static class ChildlistDTO implements Serializable{

            @SerializedName("id")
            private Integer id;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("title")
            private String title;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("grouptype_text")
            private String grouptypeText;
            /**
             * Wildcard element type: Gson reads the elements as Object, giving LinkedTreeMap for
             * JSON objects, Double for numbers, String and Boolean, so casting an element to
             * ChildlistDTO throws ClassCastException.
             */
            @SerializedName("childlist")
            private List<?> childlist;

            public Integer getId() {
                return id;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getTitle() {
                return title;
            }

            public Integer getPid() {
                return pid;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            /**
             * Returns List<?>, so callers can read elements as Object but cannot add anything
             * except null without an unchecked cast.
             */
            public List<?> getChildlist() {
                return childlist;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            /**
             * Accepts a list of any element type; whatever is stored here is what getChildlist()
             * returns, with no conversion.
             */
            public void setChildlist(List<?> childlist) {
                this.childlist = childlist;
            }
        }
    }
}
