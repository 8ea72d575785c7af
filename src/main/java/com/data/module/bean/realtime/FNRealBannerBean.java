/*
 * Gson maps the banner response, whose "content" object groups banner data by position under the
 * keys index1, index2, camera, show1, enroll, qingshe and peijian. Each key gets its own nested
 * type with just the fields that position uses. The item classes therefore differ in shape even
 * where they share keys such as act, param, title and image_url. A position missing from the JSON
 * leaves its getter null, so each is checked on its own. All nested types implement Serializable,
 * so the whole response can be serialized as one object.
 */
package com.data.module.bean.realtime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * banner 接口的返回
 */
public class FNRealBannerBean implements Serializable {

    @SerializedName("content")
    private ContentDTO content;

    public ContentDTO getContent() {
        return content;
    }

    /**
     * 各位置的banner
     */
    public static class ContentDTO implements Serializable {

        /**
         * index1 is the only position with both a heading string and an item list.
         */
        @SerializedName("index1")
        private Index1DTO index1;
        /**
         * index2 carries only a heading and no list.
         */
        @SerializedName("index2")
        private Index2DTO index2;
        /**
         * Camera items hold only param, with no title or image.
         */
        @SerializedName("camera")
        private CameraDTO camera;
        @SerializedName("show1")
        private Show1DTO show1;
        @SerializedName("enroll")
        private EnrollDTO enroll;
        @SerializedName("qingshe")
        private QingSheDTO qingshe;
        @SerializedName("peijian")
        private PeiJianDTO peijian;

        public Index1DTO getIndex1() {
            return index1;
        }

        public Index2DTO getIndex2() {
            return index2;
        }

        public CameraDTO getCamera() {
            return camera;
        }

        public Show1DTO getShow1() {
            return show1;
        }

        public EnrollDTO getEnroll() {
            return enroll;
        }

        public QingSheDTO getQingshe() {
            return qingshe;
        }

        public PeiJianDTO getPeijian() {
            return peijian;
        }

        public static class Index1DTO implements Serializable {

            @SerializedName("title1")
            private String title1;
            /**
             * Null when "list" is missing and empty when the JSON array is empty, so check for
             * null before sizing it.
             */
            @SerializedName("list")
            private List<ListDTO> list;

            public String getTitle1() {
                return title1;
            }

            public List<ListDTO> getList() {
                return list;
            }

            public static class ListDTO implements Serializable {

                /**
                 * act is a boxed Integer in every item type that has it. A missing value is null,
                 * and a non-numeric one makes Gson fail on the whole response.
                 */
                @SerializedName("act")
                private Integer act;
                /**
                 * param is a String in every item type here, even where act is numeric.
                 */
                @SerializedName("param")
                private String param;
                @SerializedName("title")
                private String title;
                @SerializedName("image_url")
                private String imageUrl;

                public Integer getAct() {
                    return act;
                }

                public String getParam() {
                    return param;
                }

                public String getTitle() {
                    return title;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }

        public static class Index2DTO implements Serializable {

            /**
             * Null when index2 has no "title1".
             */
            @SerializedName("title1")
            private String title1;

            public String getTitle1() {
                return title1;
            }
        }

        public static class CameraDTO implements Serializable {

            @SerializedName("list")
            private List<ListDTOXX> list;

            public List<ListDTOXX> getList() {
                return list;
            }

            /**
             * Each camera item maps only "param". Gson ignores any other keys in the JSON object.
             */
            public static class ListDTOXX implements Serializable {

                @SerializedName("param")
                private String param;

                public String getParam() {
                    return param;
                }
            }
        }

        public static class Show1DTO implements Serializable {

            @SerializedName("list")
            private List<ListDTOXXX> list;

            public List<ListDTOXXX> getList() {
                return list;
            }

            /**
             * Has the same fields as Index1DTO.ListDTO but is a separate class, so code typed for
             * one list will not accept the other.
             */
            public static class ListDTOXXX implements Serializable {

                @SerializedName("act")
                private Integer act;
                @SerializedName("param")
                private String param;
                @SerializedName("title")
                private String title;
                @SerializedName("image_url")
                private String imageUrl;

                public Integer getAct() {
                    return act;
                }

                public String getParam() {
                    return param;
                }

                public String getTitle() {
                    return title;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }

        public static class EnrollDTO implements Serializable {

            @SerializedName("list")
            private List<ListDTOXXXXX> list;

            public List<ListDTOXXXXX> getList() {
                return list;
            }

            /**
             * Adds "explain" to the act, param, title and image fields the other item types use.
             */
            public static class ListDTOXXXXX implements Serializable {

                @SerializedName("act")
                private Integer act;
                @SerializedName("param")
                private String param;
                @SerializedName("title")
                private String title;
                @SerializedName("explain")
                private String explain;
                @SerializedName("image_url")
                private String imageUrl;

                public Integer getAct() {
                    return act;
                }

                public String getParam() {
                    return param;
                }

                public String getTitle() {
                    return title;
                }

                public String getExplain() {
                    return explain;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }

        public static class QingSheDTO implements Serializable {

            @SerializedName("list")
            private List<ListDTOXXXXXX> list;

            public List<ListDTOXXXXXX> getList() {
                return list;
            }

            /**
             * Holds only param and image_url, with no act, so these items carry no action code.
             */
            public static class ListDTOXXXXXX implements Serializable {

                @SerializedName("param")
                private String param;
                @SerializedName("image_url")
                private String imageUrl;

                public String getParam() {
                    return param;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }

        public static class PeiJianDTO implements Serializable {

            @SerializedName("list")
            private List<ListDTOXXXXXXX> list;

            public List<ListDTOXXXXXXX> getList() {
                return list;
            }

            /**
             * Adds price, kept as a String so it shows exactly as sent.
             */
            public static class ListDTOXXXXXXX implements Serializable {

                @SerializedName("act")
                private Integer act;
                @SerializedName("param")
                private String param;
                @SerializedName("title")
                private String title;
                @SerializedName("price")
                private String price;
                @SerializedName("image_url")
                private String imageUrl;

                public Integer getAct() {
                    return act;
                }

                public String getParam() {
                    return param;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
