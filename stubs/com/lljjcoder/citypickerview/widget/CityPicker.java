// Stands in for CityPicker (com.lljjcoder:citypickerview), not served here: a bottom pop-up with
// province, city and district columns over the small table in CityData; confirming reports
// province, city, district and postcode. The builder's setters keep the short names the app calls.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CityPicker {

    private final Builder config;
    private final Context context;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;

    private CityPicker(Builder builder) {
        this.config = builder;
        this.context = builder.context;
        String[] provinces = CityData.provinces();
        provinceIndex = CityData.indexOf(provinces, builder.province);
        cityIndex = CityData.indexOf(CityData.cities(provinceIndex), builder.city);
        districtIndex = CityData.indexOf(CityData.districts(provinceIndex, cityIndex), builder.district);
    }

    /**
     * Sets the listener told of the choice or of cancelling.
     */
    public void g(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker.
     */
    public void i() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.show();
    }

    private Dialog buildDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundPop);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        int pad = dp(12);
        TextView cancel = barText("取消", config.cancelTextColor);
        cancel.setPadding(pad, pad, pad, pad);
        TextView title = barText(config.title, config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        TextView confirm = barText("确定", config.confirmTextColor);
        confirm.setPadding(pad, pad, pad, pad);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);
        panel.addView(titleBar);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int rowHeight = dp(config.itemPadding) * 2 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize + 4, context.getResources().getDisplayMetrics());
        int listHeight = rowHeight * config.visibleItems;
        provinceList = column(columns, listHeight);
        cityList = column(columns, listHeight);
        districtList = column(columns, listHeight);
        if (config.onlyProvinceAndCity) {
            districtList.setVisibility(View.GONE);
        }
        panel.addView(columns);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                districtIndex = 0;
                refreshColumns();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                refreshColumns();
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
                refreshColumns();
            }
        });
        refreshColumns();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (listener != null) {
                    String province = CityData.provinces()[provinceIndex];
                    String city = CityData.cities(provinceIndex)[cityIndex];
                    String[] district = CityData.districtRows(provinceIndex, cityIndex)[config.onlyProvinceAndCity ? 0 : districtIndex];
                    listener.a(province, city, config.onlyProvinceAndCity ? "" : district[0], district[1]);
                }
            }
        });
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, panelParams);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return d;
    }

    private TextView barText(String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /**
     * Each column is a plain list chosen by tapping a row. The library uses scrolling wheels whose
     * centred row is the choice, so here scrolling alone selects nothing.
     */
    private ListView column(LinearLayout parent, int height) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, height, 1f));
        return list;
    }

    private void refreshColumns() {
        fill(provinceList, CityData.provinces(), provinceIndex);
        fill(cityList, CityData.cities(provinceIndex), cityIndex);
        fill(districtList, CityData.districts(provinceIndex, cityIndex), districtIndex);
    }

    private void fill(ListView list, String[] names, final int selected) {
        final int pad = dp(config.itemPadding);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setPadding(0, pad, 0, pad);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
                view.setTextColor(position == selected ? config.textColor : Color.LTGRAY);
                return view;
            }
        });
        list.setItemChecked(selected, true);
        list.setSelection(selected);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnCityItemClickListener {
        /**
         * The choice: province, city, district, postcode.
         */
        void a(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private int backgroundPop = 0xa0000000;
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private int textColor = Color.BLACK;
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size of the columns, in sp. */
        public Builder F(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Title text. */
        public Builder G(String title) {
            this.title = title;
            return this;
        }

        /** Title bar background colour, "#RRGGBB". */
        public Builder H(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        /** Title text colour, "#RRGGBB". */
        public Builder I(String color) {
            this.titleTextColor = color;
            return this;
        }

        /** Colour laid over the screen behind the pop-up. */
        public Builder s(int color) {
            this.backgroundPop = color;
            return this;
        }

        /** Confirm button text colour, "#RRGGBB". */
        public Builder x(String color) {
            this.confirmTextColor = color;
            return this;
        }

        /** Cancel button text colour, "#RRGGBB". */
        public Builder u(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** Province selected at first. */
        public Builder C(String province) {
            this.province = province;
            return this;
        }

        /** City selected at first. */
        public Builder v(String city) {
            this.city = city;
            return this;
        }

        /** District selected at first. */
        public Builder y(String district) {
            this.district = district;
            return this;
        }

        /** Colour of the selected row in each column. */
        public Builder E(int color) {
            this.textColor = color;
            return this;
        }

        /** Whether the province column wraps round; the plain lists here never wrap, so it is not kept. */
        public Builder D(boolean cyclic) {
            return this;
        }

        /** Whether the city column wraps round; the plain lists here never wrap, so it is not kept. */
        public Builder w(boolean cyclic) {
            return this;
        }

        /** Whether the district column wraps round; the plain lists here never wrap, so it is not kept. */
        public Builder z(boolean cyclic) {
            return this;
        }

        /** Rows visible in each column. */
        public Builder J(int count) {
            this.visibleItems = count;
            return this;
        }

        /** Space above and below each row, in dp. */
        public Builder A(int padding) {
            this.itemPadding = padding;
            return this;
        }

        /** Shows only the province and city columns. */
        public Builder B(boolean onlyProvinceAndCity) {
            this.onlyProvinceAndCity = onlyProvinceAndCity;
            return this;
        }

        /** Builds the picker. */
        public CityPicker t() {
            return new CityPicker(this);
        }
    }
}
