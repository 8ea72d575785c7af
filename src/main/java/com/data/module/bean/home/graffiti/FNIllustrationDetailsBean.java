/*
 * Decodes a reply whose content is one object with an id, a mold_text string and a list of
 * StylesDTO entries, each carrying an image string, a style name and a sizeContent string. Besides
 * the JSON fields, each style can hold a Bitmap set by the caller, which parsing never fills.
 */
package com.data.module.bean.home.graffiti;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FNIllustrationDetailsBean implements Serializable{

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private ContentDTO content;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public ContentDTO getContent() {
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

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public static class ContentDTO implements Serializable{

        @SerializedName("id")
        private Integer id;
        @SerializedName("mold_text")
        private String moldText;
        /**
         * Each array element becomes a StylesDTO with its bitmap still null.
         */
        @SerializedName("styles")
        private List<StylesDTO> styles;

        public Integer getId() {
            return id;
        }

        public String getMoldText() {
            return moldText;
        }

        public List<StylesDTO> getStyles() {
            return styles;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMoldText(String moldText) {
            this.moldText = moldText;
        }

        public void setStyles(List<StylesDTO> styles) {
            this.styles = styles;
        }

        public static class StylesDTO implements Serializable{

            @SerializedName("image")
            private String image;
            @SerializedName("style_name")
            private String styleName;
            /**
             * The key itself is camelCase, so the annotation repeats the field name exactly;
             * changing the annotation string stops it binding.
             */
            @SerializedName("sizeContent")
            private String sizeContent;

            /**
             * transient keeps this out of both Java serialization and Gson, which skips transient
             * fields by default; Bitmap does not implement Serializable, so without it writing the
             * bean would throw NotSerializableException, and a copy read back has bitmap null.
             */
            private transient Bitmap bitmap;
            public String getImage() {
                return image;
            }

            public String getStyleName() {
                return styleName;
            }

            public String getSizeContent() {
                return sizeContent;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setStyleName(String styleName) {
                this.styleName = styleName;
            }

            public void setSizeContent(String sizeContent) {
                this.sizeContent = sizeContent;
            }


            /**
             * Null until setBitmap is called on this instance.
             */
            public Bitmap getBitmap() {
                return bitmap;
            }

            /**
             * Stores the reference without copying; the bean keeps the bitmap reachable for as
             * long as the bean itself is.
             */
            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }
        }
    }
}
