/*
 * Models one JSON reply as a tree of plain objects. The top level holds code, msg, time and
 * content, and content holds twelve option groups that all carry the same nine keys. When read
 * with Gson, each field is matched to the key named in its @SerializedName annotation and each
 * object is created through its no-argument constructor. A key missing from the JSON leaves its
 * field null. Each group's childlist is typed with a nested class that repeats the nine keys, but
 * that class's own childlist is a wildcard list, so deeper levels arrive as generic Gson values.
 */
package com.data.module.bean.home.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope of the reply. It implements Serializable, and Java object serialization
 * follows content into every group and child below it, so each nested type here implements
 * Serializable as well. A new field whose type does not would make writing the object fail with
 * NotSerializableException. equals and hashCode are not overridden, so two beans parsed from
 * identical JSON compare unequal, and sets or map keys treat them by identity. toString is not
 * overridden either, so logging a bean prints only its class name and hash code.
 */
public class FNCustomizedBean implements Serializable{

    /**
     * Boxed Integer, so an absent "code" key reads as null instead of 0. Comparing it with an int
     * literal auto-unboxes it, which throws NullPointerException in that case, so check for null
     * first. Gson's integer parsing also accepts a quoted number, so "code":"1" gives 1, while
     * "code":"ok" fails the whole parse with JsonSyntaxException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Text from the "msg" key, stored exactly as received. Nothing here trims or checks it. An
     * empty string stays an empty string, and the field is null only when the key is absent or its
     * JSON value is null.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * "time" is kept as plain text with no parsing, so any conversion and its format are left to
     * the caller. Gson's string reading also accepts a bare JSON number here, storing for example
     * 1700 as the text "1700".
     */
    @SerializedName("time")
    private String time;
    /**
     * Holds all twelve groups, and is null when "content" is absent or null. Every chained call
     * such as getContent().getSize().getChildlist() therefore needs a null check at each step. If
     * the "content" value is not a JSON object, for example an empty array, Gson rejects the whole
     * reply rather than leaving this field null.
     */
    @SerializedName("content")
    private ContentDTO content;

    /**
     * Gson uses an available no-argument constructor to create the empty instance before assigning
     * fields by reflection. Keeping it avoids Gson's fallback of allocating the object without
     * running any constructor, which would skip any field initializers added later.
     */
    public FNCustomizedBean() {
    }

    /**
     * Returns the stored boxed value as is, including null when the reply had no "code" key.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Returns the ContentDTO instance held by this bean, not a copy, so changes made through it
     * are seen by every holder of this bean.
     */
    public ContentDTO getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    /**
     * Accepts null and stores it without checks. With Gson's default settings, a null field is
     * left out entirely when the bean is written back to JSON, so setting null removes the "code"
     * key from the output.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Replaces the whole content tree by reference. The previous ContentDTO is not cleared and
     * stays intact for any code that still holds it.
     */
    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Payload under the "content" key. Its twelve fields use twelve separate classes that share no
     * supertype besides Object and Serializable, even though all of them have the same nine keys.
     * A value of one group class therefore cannot be assigned to another group's field, and code
     * that treats all groups alike must repeat itself per class or copy fields across. Keys in the
     * JSON object that match no field here are skipped by Gson without error.
     */
    public static class ContentDTO  implements Serializable{
        /**
         * Each group field below is read independently. One group missing from the JSON leaves
         * only that field null and does not affect the others, so each group needs its own null
         * check.
         */
        @SerializedName("size")
        private SizeDTO size;
        @SerializedName("picture")
        private PictureDTO picture;
        @SerializedName("family")
        private FamilyDTO family;
        @SerializedName("color")
        private ColorDTO color;
        @SerializedName("label")
        private LabelDTO label;
        /**
         * The JSON key contains an underscore while the Java field is camel case. Gson matches the
         * annotation string, not the field name, so the field can be renamed freely. Changing
         * "picture_sleeve" itself would leave the field null without any error, and the same holds
         * for "picture_collar" on the next field.
         */
        @SerializedName("picture_sleeve")
        private PictureSleeveDTO pictureSleeve;
        @SerializedName("picture_collar")
        private PictureCollarDTO pictureCollar;
        @SerializedName("transparency")
        private TransparencyDTO transparency;
        @SerializedName("text")
        private TextDTO text;
        /**
         * These three keys are lowercase with no separator, unlike the underscored picture keys
         * above. Gson compares key names exactly and case-sensitively, so "textStyle" in the JSON
         * would not fill this field.
         */
        @SerializedName("textstyle")
        private TextstyleDTO textstyle;
        @SerializedName("textfont")
        private TextfontDTO textfont;
        @SerializedName("textcolor")
        private TextcolorDTO textcolor;

        /**
         * Used by Gson to build this nested class. Because the class is static, it can be created
         * without any enclosing FNCustomizedBean instance, both by Gson and by hand.
         */
        public ContentDTO() {
        }

        /**
         * Returns the stored group itself, which may be null; each of the other eleven getters
         * below does the same for its own field.
         */
        public SizeDTO getSize() {
            return size;
        }

        public PictureDTO getPicture() {
            return picture;
        }

        public FamilyDTO getFamily() {
            return family;
        }

        public ColorDTO getColor() {
            return color;
        }

        public LabelDTO getLabel() {
            return label;
        }

        public PictureSleeveDTO getPictureSleeve() {
            return pictureSleeve;
        }

        public PictureCollarDTO getPictureCollar() {
            return pictureCollar;
        }

        public TransparencyDTO getTransparency() {
            return transparency;
        }

        public TextDTO getText() {
            return text;
        }

        public TextstyleDTO getTextstyle() {
            return textstyle;
        }

        public TextfontDTO getTextfont() {
            return textfont;
        }

        public TextcolorDTO getTextcolor() {
            return textcolor;
        }

        /**
         * Stores the given group reference with no copy or validation. Null is accepted, and with
         * default Gson settings it drops the "size" key when the bean is written back.
         */
        public void setSize(SizeDTO size) {
            this.size = size;
        }

        public void setPicture(PictureDTO picture) {
            this.picture = picture;
        }

        public void setFamily(FamilyDTO family) {
            this.family = family;
        }

        public void setColor(ColorDTO color) {
            this.color = color;
        }

        public void setLabel(LabelDTO label) {
            this.label = label;
        }

        public void setPictureSleeve(PictureSleeveDTO pictureSleeve) {
            this.pictureSleeve = pictureSleeve;
        }

        public void setPictureCollar(PictureCollarDTO pictureCollar) {
            this.pictureCollar = pictureCollar;
        }

        public void setTransparency(TransparencyDTO transparency) {
            this.transparency = transparency;
        }

        public void setText(TextDTO text) {
            this.text = text;
        }

        public void setTextstyle(TextstyleDTO textstyle) {
            this.textstyle = textstyle;
        }

        public void setTextfont(TextfontDTO textfont) {
            this.textfont = textfont;
        }

        /**
         * Last of the twelve setters. None of them touches any other field, so groups can be set
         * in any order, and leaving some unset is allowed.
         */
        public void setTextcolor(TextcolorDTO textcolor) {
            this.textcolor = textcolor;
        }

        /**
         * Group read from "size". It has the nine-key shape shared by all twelve groups: two
         * Integer keys, six String keys, and a childlist typed with the nested class declared
         * below. The entries in that list repeat the same keys, so a group and each of its entries
         * are read from objects of the same format.
         */
        public static class SizeDTO implements Serializable{
            /**
             * Text from "grouptype_text", stored unchanged. When written back through Gson, it
             * goes out under that same underscored key, not under the field name.
             */
            @SerializedName("grouptype_text")
            private String grouptypeText;
            /**
             * Boxed, so a missing "id" stays null. Gson reads it with integer parsing: 12 and "12"
             * both give 12. A value of 12.5, or any value above 2147483647, fails the whole parse
             * with JsonSyntaxException instead of being rounded or wrapped.
             */
            @SerializedName("id")
            private Integer id;
            /**
             * Another boxed integer, read in the same way as id. Nothing in this class relates the
             * two values or checks one against the other.
             */
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            /**
             * groupname is stored separately from title; nothing here derives one from the other
             * or falls back from one to the other when a value is null.
             */
            @SerializedName("groupname")
            private String groupname;
            /**
             * image and image_url below are both kept as received text. Neither is resolved,
             * combined with the other or checked here, and either can be null on its own.
             */
            @SerializedName("image")
            private String image;
            /**
             * Read as a string like the other text keys. No method in this class uses it beyond
             * its getter and setter.
             */
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Gson takes the element class from this field's generic signature, so each array
             * entry becomes a ChildlistDTOXXXXXXXXXXX. An empty array gives an empty list, but an
             * absent key or JSON null leaves the field null, so loops over it need a null check. A
             * JSON object in place of the array makes the parse fail.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXXXXXXXX> childlist;

            public SizeDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Returns the live list, not a copy. Adding or removing entries through it changes
             * this group, and removing while iterating with a for-each loop throws
             * ConcurrentModificationException on the ArrayList that Gson creates.
             */
            public List<ChildlistDTOXXXXXXXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * Keeps the caller's list by reference, so any later change the caller makes to that
             * list is visible through this group as well.
             */
            public void setChildlist(List<ChildlistDTOXXXXXXXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * One entry of the size group's childlist. It repeats the group's nine keys, but its
             * own childlist is a wildcard list, so typed parsing ends at this depth.
             */
            public static class ChildlistDTOXXXXXXXXXXX implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * With a wildcard type, Gson has no element class, so it reads each element as a
                 * generic value. JSON objects become maps with String keys, arrays become lists,
                 * and numbers become Double. A child id of 5 therefore arrives as 5.0, and casting
                 * it to Integer throws ClassCastException.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXXXXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                /**
                 * Returns the generic values described above. Each element's runtime type must be
                 * tested before it is cast.
                 */
                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                /**
                 * Takes a list of any element type, so code can store objects here that Gson
                 * writes out as nested JSON. When that JSON is read back, those elements come back
                 * as generic maps, not as the original classes.
                 */
                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "picture". It has the same nine keys as the size group but is declared
         * as its own class, so its instances are not interchangeable with SizeDTO even when their
         * data matches.
         */
        public static class PictureDTO implements Serializable {
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Typed with ChildlistDTOXXXXXXXXX, the nested class belonging to this group.
             * Switching it to another group's child class would also require changing the getter
             * and setter signatures, which name the same type.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXXXXXX> childlist;

            public PictureDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Returned by reference and possibly null. Nothing here sorts, filters or removes
             * duplicates, so entries keep the order of the JSON array, repeats included.
             */
            public List<ChildlistDTOXXXXXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXXXXXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the picture group. Its nine keys mirror those of its parent group,
             * and an empty string in any text key stays "" rather than becoming null.
             */
            public static class ChildlistDTOXXXXXXXXX  implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * This level and everything below it are untyped. A nested child object arrives as
                 * a map keyed by the JSON key names, such as "title" or "image_url", not by the
                 * Java field names.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "family". It has the same nine keys and is read and written only through
         * its own accessors, with no logic of its own.
         */
        public static class FamilyDTO implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            /**
             * A missing "id" gives null here. Unboxing it, for example in an int assignment,
             * arithmetic or a switch, throws NullPointerException.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * An empty JSON array and an absent key give different results here: an empty list in
             * the first case and null in the second. A caller that only checks isEmpty will throw
             * in the null case.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXXXXXXX> childlist;

            public FamilyDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXXXXXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXXXXXXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Element type for the family group's childlist. Gson creates each instance with its
             * no-argument constructor and then fills only the keys present in that array entry.
             */
            public static class ChildlistDTOXXXXXXXXXX  implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Declared with a wildcard, so the compiler lets code read elements only as
                 * Object. The only value that can be added to this list through its declared type
                 * is null.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXXXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                /**
                 * Hands out that wildcard list itself, not a copy, so changes made through it are
                 * seen by anything that reads this entry later.
                 */
                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "color", with the same nine keys. Like the other groups, it has no
         * synchronization. If it is filled on one thread and read on another, the handoff must
         * provide the visibility, for example through a synchronized queue.
         */
        public static class ColorDTO implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * After parsing, elements are ChildlistDTOXXXXXXX instances. A JSON null inside the
             * array becomes a null element, so iteration must expect null elements as well as an
             * empty or null list.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXXXX> childlist;

            public ColorDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * Replaces the list reference. Passing null removes the children, and with default
             * Gson settings the key is then omitted from the output.
             */
            public void setChildlist(List<ChildlistDTOXXXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the color group. Its fields are set only by Gson or by the setters
             * below, and none is checked against its parent group's values.
             */
            public static class ChildlistDTOXXXXXXX implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Holds whatever deeper entries the JSON carries, as generic values. A JSON true
                 * or false becomes Boolean and a string stays a String.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "label", with the same nine keys. Java serialization of one LabelDTO
         * writes its whole childlist along with it, and reading it back gives an independent copy
         * of that subtree.
         */
        public static class LabelDTO implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Typed with ChildlistDTOXXXXXXXX. The child classes in this file differ only in their
             * names, so code outside this class must use this exact name to get the label group's
             * entries.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXXXXX> childlist;

            public LabelDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXXXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXXXXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the label group. It is a static class, so an instance can exist and
             * be serialized without its parent LabelDTO.
             */
            public static class ChildlistDTOXXXXXXXX  implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * The same untyped deeper level. An array nested inside an element arrives as a
                 * list of generic values rather than as typed entries.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                /**
                 * Returns that wildcard list directly, or null when the JSON had no childlist key
                 * at this level.
                 */
                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "picture_sleeve", with the same nine keys. Its Java field in ContentDTO
         * is pictureSleeve, but the JSON key is the underscored form.
         */
        public static class PictureSleeveDTO implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Elements are parsed as ChildlistDTOX. If any array entry is a string or number
             * instead of an object, Gson fails the whole reply rather than skipping that entry.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOX> childlist;

            public PictureSleeveDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the picture_sleeve group, with the same nine keys as its parent.
             */
            public static class ChildlistDTOX implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Deeper entries stay generic values. A JSON object here becomes a map that
                 * preserves the key order of the JSON.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "picture_collar". It follows the same nine-key layout and reads and
         * writes its fields only through plain accessors.
         */
        public static class PictureCollarDTO  implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Typed with ChildlistDTO, which is the nested class declared inside this group below.
             * It is not a class shared with the other groups.
             */
            @SerializedName("childlist")
            private List<ChildlistDTO> childlist;

            public PictureCollarDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTO> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTO> childlist) {
                this.childlist = childlist;
            }

           /**
            * Child entry of the picture_collar group. It carries the same nine keys as the child
            * classes of the other eleven groups.
            */
           public static class ChildlistDTO  implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Generic deeper entries, read in the same way as in every other child class here.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

               public ChildlistDTO() {
               }

               public String getGrouptypeText() {
                   return grouptypeText;
               }

               public Integer getId() {
                   return id;
               }

               public Integer getPid() {
                   return pid;
               }

               public String getTitle() {
                   return title;
               }

               public String getGroupname() {
                   return groupname;
               }

               public String getImage() {
                   return image;
               }

               public String getSpacer() {
                   return spacer;
               }

               public String getImageUrl() {
                   return imageUrl;
               }

               /**
                * Returned by reference. Callers that hold it see later setChildlist calls only if
                * they fetch it again, because a setter swaps the reference instead of changing the
                * old list.
                */
               public List<?> getChildlist() {
                   return childlist;
               }

               public void setGrouptypeText(String grouptypeText) {
                   this.grouptypeText = grouptypeText;
               }

               public void setId(Integer id) {
                   this.id = id;
               }

               public void setPid(Integer pid) {
                   this.pid = pid;
               }

               public void setTitle(String title) {
                   this.title = title;
               }

               public void setGroupname(String groupname) {
                   this.groupname = groupname;
               }

               public void setImage(String image) {
                   this.image = image;
               }

               public void setSpacer(String spacer) {
                   this.spacer = spacer;
               }

               public void setImageUrl(String imageUrl) {
                   this.imageUrl = imageUrl;
               }

               public void setChildlist(List<?> childlist) {
                   this.childlist = childlist;
               }
           }
        }

        /**
         * Group read from "transparency", with the same nine keys. The values of id, pid and the
         * text keys pass through unchanged, and no numeric range or format is checked here.
         */
        public static class TransparencyDTO   implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Element class ChildlistDTOXXXXX. A null or missing key leaves this field null rather
             * than giving an empty list.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXX> childlist;

            public TransparencyDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the transparency group, with the nine shared keys.
             */
            public static class ChildlistDTOXXXXX implements Serializable {
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Untyped below this level. Numbers found here arrive as Double, so an integer
                 * such as 3 reads back as 3.0.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "text", with the same nine keys and only plain accessors. Its fields are
         * independent of the textstyle, textfont and textcolor groups.
         */
        public static class TextDTO   implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Parsed as ChildlistDTOXX elements, in JSON array order. Gson uses an ArrayList, so
             * index lookups are constant time.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXX> childlist;

            public TextDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the text group, with the nine shared keys.
             */
            public static class ChildlistDTOXX  implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Generic values for any deeper entries; nothing converts them into the typed
                 * classes of this file.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "textstyle", with the same nine keys. The key is matched exactly, all in
         * lowercase.
         */
        public static class TextstyleDTO   implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Parsed as ChildlistDTOXXXXXX elements. The field is null if the key is missing and
             * an empty list if the array is empty.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXXXX> childlist;

            public TextstyleDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXXXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the textstyle group, with the nine shared keys.
             */
            public static class ChildlistDTOXXXXXX  implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Untyped deeper entries. An element's JSON objects are exposed as maps keyed by
                 * the raw JSON names.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "textfont", with the same nine keys. It is passed around by reference,
         * and no accessor copies it.
         */
        public static class TextfontDTO   implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Parsed as ChildlistDTOXXXX elements. Unknown keys inside each element are skipped by
             * Gson.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXXX> childlist;

            public TextfontDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setChildlist(List<ChildlistDTOXXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the textfont group, with the nine shared keys.
             */
            public static class ChildlistDTOXXXX   implements Serializable{
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Generic values for deeper levels. Callers must check each element's type before
                 * casting it.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }

        /**
         * Group read from "textcolor", the last of the twelve. It has the same nine keys and no
         * methods beyond getters and setters.
         */
        public static class TextcolorDTO  implements Serializable{
            @SerializedName("grouptype_text")
            private String grouptypeText;
            @SerializedName("id")
            private Integer id;
            @SerializedName("pid")
            private Integer pid;
            @SerializedName("title")
            private String title;
            @SerializedName("groupname")
            private String groupname;
            @SerializedName("image")
            private String image;
            @SerializedName("spacer")
            private String spacer;
            @SerializedName("image_url")
            private String imageUrl;
            /**
             * Parsed as ChildlistDTOXXX elements. A JSON null inside the array yields a null
             * element.
             */
            @SerializedName("childlist")
            private List<ChildlistDTOXXX> childlist;

            public TextcolorDTO() {
            }

            public String getGrouptypeText() {
                return grouptypeText;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getImage() {
                return image;
            }

            public String getSpacer() {
                return spacer;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ChildlistDTOXXX> getChildlist() {
                return childlist;
            }

            public void setGrouptypeText(String grouptypeText) {
                this.grouptypeText = grouptypeText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpacer(String spacer) {
                this.spacer = spacer;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * Stores the caller's list by reference, without copying it or checking its elements.
             */
            public void setChildlist(List<ChildlistDTOXXX> childlist) {
                this.childlist = childlist;
            }

            /**
             * Child entry of the textcolor group, with the nine shared keys.
             */
            public static class ChildlistDTOXXX implements Serializable {
                @SerializedName("grouptype_text")
                private String grouptypeText;
                @SerializedName("id")
                private Integer id;
                @SerializedName("pid")
                private Integer pid;
                @SerializedName("title")
                private String title;
                @SerializedName("groupname")
                private String groupname;
                @SerializedName("image")
                private String image;
                @SerializedName("spacer")
                private String spacer;
                @SerializedName("image_url")
                private String imageUrl;
                /**
                 * Deeper entries are generic values, as in every other child class in this file.
                 */
                @SerializedName("childlist")
                private List<?> childlist;

                public ChildlistDTOXXX() {
                }

                public String getGrouptypeText() {
                    return grouptypeText;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getPid() {
                    return pid;
                }

                public String getTitle() {
                    return title;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getImage() {
                    return image;
                }

                public String getSpacer() {
                    return spacer;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public List<?> getChildlist() {
                    return childlist;
                }

                public void setGrouptypeText(String grouptypeText) {
                    this.grouptypeText = grouptypeText;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPid(Integer pid) {
                    this.pid = pid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setGroupname(String groupname) {
                    this.groupname = groupname;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setSpacer(String spacer) {
                    this.spacer = spacer;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                /**
                 * Like every setter in this file, it only stores the given reference. Null is
                 * accepted, and no other field is touched.
                 */
                public void setChildlist(List<?> childlist) {
                    this.childlist = childlist;
                }
            }
        }
    }
}
