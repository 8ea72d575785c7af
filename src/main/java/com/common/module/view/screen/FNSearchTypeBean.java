/*
 * Filter groups as a tree: the top level holds a list of groups, each group has a key and its
 * values, and each value carries an id, a display name, a group name and a check flag. Only check
 * has a setter, so selection is the one part changed after loading. Every nested type is
 * Serializable, so the tree can be serialized together.
 */
package com.common.module.view.screen;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索筛选项：每组有一个名字 key 和若干可选值，check 记着该值是否选中。
 */
public class FNSearchTypeBean implements Serializable {

    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {
        private String key;
        private List<ValueDTO> value;

        public String getKey() {
            return key;
        }

        public List<ValueDTO> getValue() {
            return value;
        }

        public static class ValueDTO implements Serializable {
            private int id;
            private String name;
            /**
             * Name of the group the value belongs to; the filter is sent keyed by it.
             */
            private String groupname;
            private boolean check;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getGroupname() {
                return groupname;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
