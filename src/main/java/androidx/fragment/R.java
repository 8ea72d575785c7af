package androidx.fragment;

public final class R {
  public static final class anim {
  }

  public static final class animator {
    public static final int fragment_close_enter = 0x7f020003;
    public static final int fragment_close_exit = 0x7f020004;
    public static final int fragment_fade_enter = 0x7f020005;
    public static final int fragment_fade_exit = 0x7f020006;
    public static final int fragment_open_enter = 0x7f020007;
    public static final int fragment_open_exit = 0x7f020008;
  }

  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class id {
    public static final int fragment_container_view_tag = 0x7f0901cc;
    public static final int special_effects_controller_view_tag = 0x7f0903d3;
    public static final int visible_removing_fragment_view_tag = 0x7f0904bc;
  }

  public static final class integer {
  }

  public static final class layout {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int Fragment_android_name = 0x00000000;
    public static final int Fragment_android_id = 0x00000001;
    public static final int Fragment_android_tag = 0x00000002;
    public static final int FragmentContainerView_android_name = 0x00000000;
    public static final int FragmentContainerView_android_tag = 0x00000001;
    public static final int[] ColorStateListItem = new int[] {
        16843173,
        16843551,
        2130968624
    };
    public static final int[] FontFamily = new int[] {
        2130969044,
        2130969045,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969050
    };
    public static final int[] FontFamilyFont = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969042,
        2130969051,
        2130969052,
        2130969053,
        2130969714
    };
    public static final int[] Fragment = new int[] {
        16842755,
        16842960,
        16842961
    };
    public static final int[] FragmentContainerView = new int[] {
        16842755,
        16842961
    };
    public static final int[] GradientColor = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };
    public static final int[] GradientColorItem = new int[] {
        16843173,
        16844052
    };
  }
}
