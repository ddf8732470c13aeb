/*
 * Shows up to three cascading NumberPicker wheels filled from nested lists. The first wheel lists
 * items1, its selection picks the sublist of items2 shown on the second wheel, and the first two
 * selections together pick the sublist of items3 for the third. setPicker stores the lists, hides
 * each wheel whose level is null and resets the selection to index 0. setSelectOptions then
 * refills the wheels top down, since each lower list is read from the wheels above it. Scrolling a
 * wheel refills only the wheels below it, keeping their current index, and reports the three
 * indexes (-1 for an empty wheel) to the change listener; returnData reports them to the select
 * listener.
 */
package com.selrono.app.xtt.wheel.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.selrono.app.xtt.wheel.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Up to three linked wheels: the second shows the list that belongs to the first wheel's item,
 * the third the list of the first two. Items show their getPickerViewText().
 */
public class OptionsPickerView extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // wheel2 is refilled before wheel3 because level3 reads wheel2's value against the
                // newly chosen sublist; the other order would build the third list from wheel2's
                // old contents.
                fill2(wheel2.getValue());
                fill3(wheel3.getValue());
                changed();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill3(wheel3.getValue());
                changed();
            }
        });
        wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        });
        // Starts with an empty first list and no deeper levels, so wheels 2 and 3 stay hidden
        // until setPicker receives data.
        setPicker(items1);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        // A null first level becomes an empty list, so texts and index never receive null; the
        // deeper levels may stay null, and null marks a level as absent.
        items1 = options1Items == null ? Collections.emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        // Only a null level hides its wheel; an empty but non-null list keeps the wheel visible
        // with no items.
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * A negative index turns that wheel to its first item.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        // wheel1 must hold its new value before fill2 and fill3 run, because level2 and level3
        // read it; likewise fill2 must run before fill3.
        setValues(wheel1, texts(items1), option1, false);
        fill2(option2);
        fill3(option3);
    }

    private void fill2(int index) {
        setValues(wheel2, texts(level2()), index, false);
    }

    private void fill3(int index) {
        setValues(wheel3, texts(level3()), index, false);
    }

    private List<?> level2() {
        int i1 = index(wheel1, items1);
        // Any gap yields an empty list: no second level, an empty first wheel, a first index past
        // the end of items2, or a null sublist. For example, items1 with 3 entries and items2 with
        // 2 sublists, with wheel1 on index 2, gives an empty second wheel.
        if (items2 == null || i1 < 0 || i1 >= items2.size() || items2.get(i1) == null) {
            return Collections.emptyList();
        }
        return items2.get(i1);
    }

    private List<?> level3() {
        int i1 = index(wheel1, items1);
        // i2 is -1 when the second wheel is empty, and the bounds check below turns that into an
        // empty third list.
        int i2 = index(wheel2, level2());
        if (items3 == null || i1 < 0 || i1 >= items3.size() || items3.get(i1) == null
                || i2 < 0 || i2 >= items3.get(i1).size() || items3.get(i1).get(i2) == null) {
            return Collections.emptyList();
        }
        return items3.get(i1).get(i2);
    }

    /**
     * The wheel's index, -1 when its list is empty.
     */
    private static int index(NumberPicker wheel, List<?> items) {
        // Callers pass the list the wheel was filled from, so an empty wheel reports -1 whatever
        // value the NumberPicker still holds.
        return items.isEmpty() ? -1 : wheel.getValue();
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(index(wheel1, items1),
                    index(wheel2, level2()), index(wheel3, level3()));
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(index(wheel1, items1), index(wheel2, level2()),
                    index(wheel3, level3()), contentView);
        }
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    /**
     * The item's getPickerViewText(), else its string form.
     */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        // getMethod sees only public methods. A missing method, or one that throws, lands in the
        // catch and falls back to toString; a method that returns null shows as an empty string.
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
