/*
 * Stand-in for the support library's android.support.constraint.ConstraintSet: constraints
 * cloned from a ConstraintLayout's children, added to, and applied back to them.
 */
package android.support.constraint;

import android.util.SparseArray;
import android.view.View;

public class ConstraintSet {
    public static final int PARENT_ID = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    private final SparseArray<ConstraintLayout.LayoutParams> constraints = new SparseArray<>();

    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            constraints.put(child.getId(), new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) child.getLayoutParams()));
        }
    }

    public void connect(int startID, int startSide, int endID, int endSide, int margin) {
        connect(startID, startSide, endID, endSide);
        get(startID).setMargin(startSide, margin);
    }

    /**
     * Any pair of sides is stored here without a check, unlike the support library's
     * ConstraintSet, which throws IllegalArgumentException when the end side does not fit the
     * start side, as LEFT to TOP.
     */
    public void connect(int startID, int startSide, int endID, int endSide) {
        get(startID).target[startSide] = endID;
        get(startID).targetSide[startSide] = endSide;
    }

    public void constrainWidth(int viewID, int width) {
        get(viewID).width = width;
    }

    public void constrainHeight(int viewID, int height) {
        get(viewID).height = height;
    }

    public void setHorizontalBias(int viewID, float bias) {
        get(viewID).horizontalBias = bias;
    }

    /** Gives each child its constraints; constraints of views that are no children are left out. */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams params = constraints.get(child.getId());
            if (params != null) {
                child.setLayoutParams(new ConstraintLayout.LayoutParams(params));
            }
        }
    }

    private ConstraintLayout.LayoutParams get(int viewID) {
        if (constraints.get(viewID) == null) {
            constraints.put(viewID, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
        }
        return constraints.get(viewID);
    }
}
