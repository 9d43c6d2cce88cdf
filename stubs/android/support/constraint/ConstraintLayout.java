/*
 * Stand-in for the support library's android.support.constraint.ConstraintLayout. It holds each
 * child's constraints in its LayoutParams and hands the layout to the real solver
 * (com.android.support.constraint:constraint-layout-solver).
 */
package android.support.constraint;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import android.support.constraint.solver.widgets.ConstraintAnchor;
import android.support.constraint.solver.widgets.ConstraintWidget;
import android.support.constraint.solver.widgets.ConstraintWidget.DimensionBehaviour;
import android.support.constraint.solver.widgets.ConstraintWidgetContainer;

public class ConstraintLayout extends ViewGroup {
    /** Solver anchors by ConstraintSet side: LEFT, RIGHT, TOP, BOTTOM. */
    private static final ConstraintAnchor.Type[] ANCHORS = {null, ConstraintAnchor.Type.LEFT,
            ConstraintAnchor.Type.RIGHT, ConstraintAnchor.Type.TOP, ConstraintAnchor.Type.BOTTOM};

    private ConstraintWidgetContainer container = new ConstraintWidgetContainer();

    /**
     * This stub has only a Context constructor, unlike the library class, which also has the
     * (Context, AttributeSet) constructors that XML inflation calls. So this one can only be
     * created in code.
     */
    public ConstraintLayout(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        container = new ConstraintWidgetContainer();
        container.setHorizontalDimensionBehaviour(behaviour(widthMeasureSpec));
        container.setVerticalDimensionBehaviour(behaviour(heightMeasureSpec));
        container.setWidth(behaviour(widthMeasureSpec) == DimensionBehaviour.FIXED ? MeasureSpec.getSize(widthMeasureSpec) : 0);
        container.setHeight(behaviour(heightMeasureSpec) == DimensionBehaviour.FIXED ? MeasureSpec.getSize(heightMeasureSpec) : 0);

        SparseArray<ConstraintWidget> widgets = new SparseArray<>();
        widgets.put(ConstraintSet.PARENT_ID, container);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            ConstraintWidget widget = new ConstraintWidget(child.getMeasuredWidth(), child.getMeasuredHeight());
            widget.setCompanionWidget(child);
            container.add(widget);
            widgets.put(child.getId(), widget);
        }
        for (ConstraintWidget widget : container.getChildren()) {
            LayoutParams params = (LayoutParams) ((View) widget.getCompanionWidget()).getLayoutParams();
            for (int side = ConstraintSet.LEFT; side <= ConstraintSet.BOTTOM; side++) {
                ConstraintWidget target = widgets.get(params.target[side]);
                if (target != null) {
                    widget.connect(ANCHORS[side], target, ANCHORS[params.targetSide[side]], params.margin(side));
                }
            }
            // This stub passes only horizontal bias to the solver, while the library class also
            // applies a vertical bias, which these LayoutParams have no field for.
            widget.setHorizontalBiasPercent(params.horizontalBias);
        }
        container.layout();
        setMeasuredDimension(container.getWidth(), container.getHeight());
    }

    private static DimensionBehaviour behaviour(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY ? DimensionBehaviour.FIXED : DimensionBehaviour.WRAP_CONTENT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (ConstraintWidget widget : container.getChildren()) {
            ((View) widget.getCompanionWidget()).layout(widget.getX(), widget.getY(),
                    widget.getX() + widget.getWidth(), widget.getY() + widget.getHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** For each ConstraintSet side, the id it is tied to (or View.NO_ID) and that view's side. */
        final int[] target = {NO_ID, NO_ID, NO_ID, NO_ID, NO_ID};
        final int[] targetSide = new int[5];
        float horizontalBias = 0.5f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(LayoutParams source) {
            super(source);
            System.arraycopy(source.target, 0, target, 0, target.length);
            System.arraycopy(source.targetSide, 0, targetSide, 0, targetSide.length);
            horizontalBias = source.horizontalBias;
        }

        int margin(int side) {
            return side == ConstraintSet.LEFT ? leftMargin : side == ConstraintSet.RIGHT ? rightMargin
                    : side == ConstraintSet.TOP ? topMargin : bottomMargin;
        }

        void setMargin(int side, int margin) {
            setMargins(side == ConstraintSet.LEFT ? margin : leftMargin, side == ConstraintSet.TOP ? margin : topMargin,
                    side == ConstraintSet.RIGHT ? margin : rightMargin, side == ConstraintSet.BOTTOM ? margin : bottomMargin);
        }
    }
}
