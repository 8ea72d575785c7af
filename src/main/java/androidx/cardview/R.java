package androidx.cardview;

public final class R {
  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] CardView = new int[] {
        16843071,
        16843072,
        2130968761,
        2130968762,
        2130968763,
        2130968765,
        2130968766,
        2130968767,
        2130968857,
        2130968858,
        2130968859,
        2130968860,
        2130968861
    };
  }
}
