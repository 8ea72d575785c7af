// Stands in for BottomNavigationEntity of BottomNavigationBar (me.sugarkawhi:bottomnavigationbar),
// not served here: one item of the bar, its text and its icons when not selected and selected.
package me.sugarkawhi.bottomnavigationbar;

public class BottomNavigationEntity {

    private final String text;
    private final int unSelectIconRes;
    private final int selectIconRes;

    public BottomNavigationEntity(String text, int unSelectIconRes, int selectIconRes) {
        this.text = text;
        this.unSelectIconRes = unSelectIconRes;
        this.selectIconRes = selectIconRes;
    }

    String getText() {
        return text;
    }

    int getUnSelectIconRes() {
        return unSelectIconRes;
    }

    int getSelectIconRes() {
        return selectIconRes;
    }
}
