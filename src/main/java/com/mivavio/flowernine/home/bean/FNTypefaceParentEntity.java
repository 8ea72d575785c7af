package com.mivavio.flowernine.home.bean;

/**
 * One font of the customized text editor: its name, the font file in assets, and whether it is
 * the chosen one.
 */
public class FNTypefaceParentEntity {

    public int id;
    public String name;
    //assets 下的字体文件名，交给 TextObject.setTypeface
    public String typefacePath;
    /**
     * The only field with a setter. The other fields are set in the constructor.
     */
    public boolean checked;

    public FNTypefaceParentEntity(int id, String name, String typefacePath, boolean checked) {
        this.id = id;
        this.name = name;
        this.typefacePath = typefacePath;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
