package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.xtt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LabelsView (a view of text labels laid out in wrapped rows). Labels can be
 * clicked and, by the selectType attribute (NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI, with
 * maxSelect for MULTI), selected. Attributes: selectType, maxSelect, labelBackground,
 * labelTextColor, labelTextSize (values/area_login.xml).
 */
public class LabelsView extends ViewGroup {

    private static final int NONE = 0;
    private static final int SINGLE = 1;
    private static final int SINGLE_IRREVOCABLY = 2;
    private static final int MULTI = 3;

    private final int selectType;
    private final int maxSelect;
    private final Drawable.ConstantState labelBackground;
    private final ColorStateList labelTextColor;
    private final float labelTextSize;
    /**
     * Fixed at 8dp and used for the gaps between labels and between rows, and as the label padding
     * (twice as wide at the sides). The library reads these from its own margin and text padding
     * attributes, and this stub reads only the five attributes named above.
     */
    private final int spacing;
    private final List<Object> datas = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = (int) (8 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        selectType = a.getInt(R.styleable.LabelsView_selectType, NONE);
        maxSelect = a.getInt(R.styleable.LabelsView_maxSelect, 0);
        Drawable background = a.getDrawable(R.styleable.LabelsView_labelBackground);
        labelBackground = background == null ? null : background.getConstantState();
        ColorStateList color = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
        labelTextColor = color != null ? color : new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xffffffff, 0xff333333});
        labelTextSize = a.getDimension(R.styleable.LabelsView_labelTextSize, 14 * density);
        a.recycle();
    }

    /**
     * Shows one label per item, with the text the provider gives for it. The selection is
     * cleared.
     */
    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        datas.clear();
        labels.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            T data = list.get(i);
            TextView label = newLabel(i);
            label.setText(provider.getLabelText(label, i, data));
            datas.add(data);
            labels.add(label);
            addView(label);
        }
    }

    public void setLabels(List<String> list) {
        setLabels(list, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    private TextView newLabel(final int position) {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        label.setTextColor(labelTextColor);
        label.setPadding(spacing * 2, spacing, spacing * 2, spacing);
        label.setBackground(labelBackground != null ? labelBackground.newDrawable(getResources()) : defaultBackground());
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLabelClicked(position);
            }
        });
        return label;
    }

    private Drawable defaultBackground() {
        float radius = 16 * getResources().getDisplayMetrics().density;
        GradientDrawable on = new GradientDrawable();
        on.setCornerRadius(radius);
        on.setColor(0xffac88ff);
        GradientDrawable off = new GradientDrawable();
        off.setCornerRadius(radius);
        off.setColor(0xfff2f2f2);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, on);
        states.addState(new int[0], off);
        return states;
    }

    private void onLabelClicked(int position) {
        TextView label = labels.get(position);
        if (clickListener != null) {
            clickListener.onLabelClick(label, datas.get(position), position);
        }
        if (selectType == NONE) {
            return;
        }
        if (label.isSelected()) {
            if (selectType != SINGLE_IRREVOCABLY) {
                select(position, false);
            }
            return;
        }
        if (selectType == MULTI) {
            if (maxSelect > 0 && selectedCount() >= maxSelect) {
                return;
            }
        } else {
            for (int i = 0; i < labels.size(); i++) {
                if (i != position && labels.get(i).isSelected()) {
                    select(i, false);
                }
            }
        }
        select(position, true);
    }

    private int selectedCount() {
        int count = 0;
        for (TextView label : labels) {
            if (label.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Changes one label's state and tells the listener; no call when it already is so.
     */
    private void select(int position, boolean selected) {
        TextView label = labels.get(position);
        if (label.isSelected() == selected) {
            return;
        }
        label.setSelected(selected);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, datas.get(position), selected, position);
        }
    }

    /**
     * Selects exactly these labels (the first only, in a single mode); positions out of range are
     * ignored. The listener hears every label that changes.
     */
    public void setSelects(List<Integer> positions) {
        List<Integer> wanted = new ArrayList<>();
        if (selectType != NONE) {
            for (Integer position : positions) {
                if (position != null && position >= 0 && position < labels.size()) {
                    wanted.add(position);
                    if (selectType != MULTI) {
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < labels.size(); i++) {
            if (!wanted.contains(i)) {
                select(i, false);
            }
        }
        for (Integer position : wanted) {
            select(position, true);
        }
    }

    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        for (int position : positions) {
            list.add(position);
        }
        setSelects(list);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int inner = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(inner, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > inner) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > inner) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /**
     * Gives the text of a label for its item.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * Told when a label is selected or unselected.
     */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
