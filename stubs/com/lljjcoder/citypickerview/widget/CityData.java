// Part of the stand-in for CityPicker (com.lljjcoder:citypickerview), not served here: the small
// province / city / district table the picker offers, each district with its postcode.
package com.lljjcoder.citypickerview.widget;

/**
 * The table holds only six provinces and nine cities, while the library's picker offers every
 * province, city and district of China. A starting address missing here falls back to index 0
 * through indexOf, so Beijing or the first city or district is shown instead.
 */
final class CityData {

    private CityData() {
    }

    /**
     * {province, {city, {district, postcode}, ...}, ...}
     */
    static final Object[][] TABLE = {
            {"北京市", new Object[][]{
                    {"北京市", new String[][]{{"东城区", "100010"}, {"西城区", "100032"}, {"朝阳区", "100020"}, {"海淀区", "100080"}}},
            }},
            {"上海市", new Object[][]{
                    {"上海市", new String[][]{{"黄浦区", "200001"}, {"徐汇区", "200030"}, {"浦东新区", "200120"}}},
            }},
            {"广东省", new Object[][]{
                    {"广州市", new String[][]{{"越秀区", "510030"}, {"海珠区", "510220"}, {"天河区", "510630"}}},
                    {"深圳市", new String[][]{{"罗湖区", "518001"}, {"福田区", "518033"}, {"南山区", "518052"}}},
            }},
            {"浙江省", new Object[][]{
                    {"杭州市", new String[][]{{"上城区", "310002"}, {"西湖区", "310013"}}},
                    {"宁波市", new String[][]{{"海曙区", "315000"}, {"鄞州区", "315100"}}},
            }},
            {"江苏省", new Object[][]{
                    {"南京市", new String[][]{{"玄武区", "210018"}, {"鼓楼区", "210009"}}},
                    {"苏州市", new String[][]{{"姑苏区", "215000"}, {"吴中区", "215100"}}},
            }},
            {"四川省", new Object[][]{
                    {"成都市", new String[][]{{"锦江区", "610021"}, {"武侯区", "610041"}}},
            }},
    };

    static String[] provinces() {
        String[] names = new String[TABLE.length];
        for (int i = 0; i < TABLE.length; i++) {
            names[i] = (String) TABLE[i][0];
        }
        return names;
    }

    static Object[][] cityRows(int province) {
        return (Object[][]) TABLE[province][1];
    }

    static String[] cities(int province) {
        Object[][] rows = cityRows(province);
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            names[i] = (String) rows[i][0];
        }
        return names;
    }

    static String[][] districtRows(int province, int city) {
        return (String[][]) cityRows(province)[city][1];
    }

    static String[] districts(int province, int city) {
        String[][] rows = districtRows(province, city);
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            names[i] = rows[i][0];
        }
        return names;
    }

    static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
