/*
 * Builds one NumberPicker for each date field enabled in options.type and keeps the chosen date as
 * six ints in values. The constructor fixes the start and end bounds, clamps the initial date into
 * them and calls refresh(0) once to fill every wheel. Each scroll stores the new value and calls
 * refresh for the fields below it, so a changed year or month re-fits the month, day and time
 * wheels. Fields without a wheel keep the initial date's value, and those values still go into the
 * Calendar that returnData builds.
 */
package com.selrono.app.xtt.wheel.pickerview.view;

import android.widget.NumberPicker;

import com.selrono.app.xtt.wheel.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * One wheel per date field setType turns on (year, month, day, hours, minutes, seconds). Year,
 * month and day stay within the range given by setRangDate.
 */
public class TimePickerView extends BasePickerView {

    private static final int FIELDS = 6;

    private final NumberPicker[] wheels = new NumberPicker[FIELDS];
    /**
     * year, month (1-12), day, hours, minutes, seconds.
     */
    private final int[] values = new int[FIELDS];
    /**
     * The value at each wheel's index 0.
     */
    private final int[] mins = new int[FIELDS];
    /**
     * start and end hold the range bounds in the same six-field layout as values.
     */
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        // Calendar.set(year, month, day) leaves the time fields untouched, so a default bound
        // carries the current time of day.
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31);
        }
        start = fields(startDate);
        end = fields(endDate);
        Calendar date = options.date == null ? Calendar.getInstance() : options.date;
        // An out-of-range initial date snaps to the nearer bound; for example, an 1850 date with
        // no start date given becomes 1900-01-01.
        if (date.before(startDate)) {
            date = startDate;
        } else if (date.after(endDate)) {
            date = endDate;
        }
        System.arraycopy(fields(date), 0, values, 0, FIELDS);
        for (int i = 0; i < FIELDS; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // The wheel reports an index, so the field's value is that index plus the
                        // minimum the last refresh used for this field. refresh then re-fits only
                        // the fields after this one.
                        values[field] = mins[field] + newVal;
                        refresh(field + 1);
                    }
                });
                if (options.centerLabel && options.labels[i] != null && options.labels[i].length() > 0) {
                    addLabel(options.labels[i]);
                }
            }
        }
        refresh(0);
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /**
     * Fits the fields from the given one on to the range their higher fields leave, and shows
     * them.
     */
    private void refresh(int from) {
        for (int i = from; i < FIELDS; i++) {
            int min;
            int max;
            boolean atStart = true;
            boolean atEnd = true;
            // Only year and month are compared. The month is bounded when the year sits on a
            // bound, and the day is bounded when both year and month do. Hours, minutes and
            // seconds always span the full 0-23 or 0-59.
            for (int k = 0; k < i && k < 2; k++) {
                atStart &= values[k] == start[k];
                atEnd &= values[k] == end[k];
            }
            if (i == 0) {
                min = start[0];
                max = end[0];
            } else if (i == 1) {
                min = atStart ? start[1] : 1;
                max = atEnd ? end[1] : 12;
            } else if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                // clear plus day 1 makes getActualMaximum return the length of the chosen month,
                // for example 29 for February 2024 and 28 for February 2023.
                month.set(values[0], values[1] - 1, 1);
                min = atStart ? start[2] : 1;
                max = atEnd ? end[2] : month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            // Clamping keeps a stored value valid in its new range, so January 31 moved to
            // February becomes the 28th or 29th. mins records the offset that the listener adds
            // back.
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            if (wheels[i] != null) {
                // With centerLabel, the label was already added once as its own view in the
                // constructor, so the texts carry no suffix.
                String label = options.centerLabel || options.labels[i] == null ? "" : options.labels[i];
                String[] texts = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    texts[v - min] = v + label;
                }
                setValues(wheels[i], texts, values[i] - min, options.cyclic);
            }
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // clear zeroes the milliseconds, and the month is converted back to Calendar's
            // zero-based form.
            c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            options.timeSelectListener.onTimeSelect(c.getTime(), contentView);
        }
    }
}
