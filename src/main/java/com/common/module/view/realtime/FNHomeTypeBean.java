/*
 * Describes home categories as a two-level tree: a content list of categories, each with an id,
 * Chinese and English titles, an image address, an act string and a goods-class id, plus a child
 * list. Child entries carry the same fields but no child list of their own. FNGridView reads the
 * image and Chinese title of each category to build its cells. Fields have getters only.
 */
package com.common.module.view.realtime;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类（快捷入口、涂鸦页横幅）：每个分类有中英文标题、图片、跳转动作 act 和商品分类编号，可带子分类。
 */
public class FNHomeTypeBean implements Serializable {

    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    /**
     * Every nested type is Serializable, which Java serialization needs before the whole category
     * tree can be serialized together.
     */
    public static class ContentDTO implements Serializable {
        private int id;
        private String titleZh;
        private String titleEn;
        private String image;
        /**
         * camera, tuya, goodlist_fn, xiuchang, qingshe, ... or another list type.
         */
        private String act;
        private String goodsclassId;
        /**
         * Stays null unless filled; ChildDTO has no child field, so nesting stops at two levels.
         */
        private List<ChildDTO> child;

        public int getId() {
            return id;
        }

        public String getTitleZh() {
            return titleZh;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public String getImage() {
            return image;
        }

        public String getAct() {
            return act;
        }

        public String getGoodsclassId() {
            return goodsclassId;
        }

        public List<ChildDTO> getChild() {
            return child;
        }

        public static class ChildDTO implements Serializable {
            private int id;
            private String titleZh;
            private String titleEn;
            private String image;
            private String act;
            private String goodsclassId;

            public int getId() {
                return id;
            }

            public String getTitleZh() {
                return titleZh;
            }

            public String getTitleEn() {
                return titleEn;
            }

            public String getImage() {
                return image;
            }

            public String getAct() {
                return act;
            }

            public String getGoodsclassId() {
                return goodsclassId;
            }
        }
    }
}
