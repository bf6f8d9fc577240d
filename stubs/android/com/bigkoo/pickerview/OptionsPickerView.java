// Stand-in for com.bigkoo:pickerview's OptionsPickerView, old 2.x API (the library is not served
// by any registry here). A linked two- or three-column picker in a Dialog built in code from
// NumberPickers; "确定" closes it and reports the selected positions to onOptionsSelect.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<List<T>> options2Items;
    private ArrayList<List<List<T>>> options3Items;
    private boolean linkage;
    private boolean cyclic1, cyclic2, cyclic3;
    private int option1, option2, option3;
    private OnOptionsSelectListener optionsSelectListener;

    private Dialog dialog;
    private NumberPicker picker1, picker2, picker3;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<List<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<List<T>> options2Items,
                          ArrayList<List<List<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        option1 = option2 = option3 = 0;
        // New data: the wheels are rebuilt on the next show(), with the cyclic and selection
        // settings made before it.
        dialog = null;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = 0;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        if (dialog == null) {
            buildDialog();
        }
        dialog.show();
    }

    /**
     * The columns are platform NumberPickers shown in a bottom-gravity Dialog, unlike the library,
     * which draws its own WheelView columns.
     */
    private void buildDialog() {
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消", padding);
        TextView confirm = button("确定", padding);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        picker3 = options3Items == null ? null : new NumberPicker(context);
        wheels.addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (picker3 != null) {
            wheels.addView(picker3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (picker3 != null) {
            picker3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        selectWheels();

        // Linkage: the second column lists the children of the first column's item, the third
        // those of the second column's item; a change resets the columns to its right.
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fill(picker2, column2(newVal), 0, cyclic2);
                    if (picker3 != null) {
                        fill(picker3, column3(newVal, 0), 0, cyclic3);
                    }
                }
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && picker3 != null) {
                    fill(picker3, column3(picker1.getValue(), newVal), 0, cyclic3);
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1 = picker1.getValue();
                option2 = picker2.getValue();
                option3 = picker3 == null ? 0 : picker3.getValue();
                dialog.dismiss();
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(option1, option2, option3);
                }
            }
        });
    }

    private void selectWheels() {
        fill(picker1, labels(options1Items), option1, cyclic1);
        fill(picker2, column2(picker1.getValue()), option2, cyclic2);
        if (picker3 != null) {
            fill(picker3, column3(picker1.getValue(), picker2.getValue()), option3, cyclic3);
        }
    }

    private List<T> column2(int index1) {
        if (options2Items == null || options2Items.isEmpty()) {
            return null;
        }
        return options2Items.get(linkage ? index1 : 0);
    }

    private List<T> column3(int index1, int index2) {
        if (options3Items == null || options3Items.isEmpty()) {
            return null;
        }
        List<List<T>> level = options3Items.get(linkage ? index1 : 0);
        if (level == null || level.isEmpty()) {
            return null;
        }
        return level.get(linkage ? index2 : 0);
    }

    private static <E> String[] labels(List<E> items) {
        // NumberPicker needs at least one value; an empty column shows one blank entry.
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    private static <E> void fill(NumberPicker picker, List<E> items, int selected, boolean cyclic) {
        fill(picker, labels(items), selected, cyclic);
    }

    private static void fill(NumberPicker picker, String[] values, int selected, boolean cyclic) {
        // The old values are cleared before the range changes: a range longer than the displayed
        // values throws.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private TextView button(String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#FF343F"));
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
