/*
 * Builds fresh, unchecked lists of fixed chip labels, numbered from 1 in list order: nine from
 * getStyleData and five each from getColorData and getSizeData. Every call returns a new
 * ArrayList, so a caller may toggle checked without affecting later calls.
 */
package com.common.module.view.screen;

import java.util.ArrayList;
import java.util.List;

public class FNScreenData {

    public static List<FNScreenBean> getStyleData() {
        List<FNScreenBean> list = new ArrayList<>();
        // The three-argument constructor leaves type null for every item built here.
        list.add(new FNScreenBean(1, "短裙", false));
        list.add(new FNScreenBean(2, "中长裙", false));
        list.add(new FNScreenBean(3, "超长裙", false));
        list.add(new FNScreenBean(4, "反膝裙", false));
        list.add(new FNScreenBean(5, "印花裙", false));
        list.add(new FNScreenBean(6, "蕾丝裙", false));
        list.add(new FNScreenBean(7, "针织裙", false));
        list.add(new FNScreenBean(8, "蓬蓬裙", false));
        list.add(new FNScreenBean(9, "纱裙", false));
        return list;
    }

    public static List<FNScreenBean> getColorData() {
        List<FNScreenBean> list = new ArrayList<>();
        list.add(new FNScreenBean(1, "黑色", false));
        list.add(new FNScreenBean(2, "白色", false));
        list.add(new FNScreenBean(3, "红色", false));
        list.add(new FNScreenBean(4, "蓝色", false));
        list.add(new FNScreenBean(5, "金色", false));
        return list;
    }

    public static List<FNScreenBean> getSizeData() {
        List<FNScreenBean> list = new ArrayList<>();
        list.add(new FNScreenBean(1, "S", false));
        list.add(new FNScreenBean(2, "M", false));
        list.add(new FNScreenBean(3, "L", false));
        list.add(new FNScreenBean(4, "XL", false));
        list.add(new FNScreenBean(5, "XXL", false));
        return list;
    }
}
