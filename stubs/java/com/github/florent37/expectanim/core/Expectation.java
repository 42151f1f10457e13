// Stands in for ExpectAnim's expectation type (com.github.florent37:expectanim, which no registry
// serves): the end state one expectation asks of a view, given the view's state at the start.
package com.github.florent37.expectanim.core;

import android.view.View;

public abstract class Expectation {

    /** Indexes of a view state: alpha, translation x and y, scale x and y. */
    public static final int ALPHA = 0, X = 1, Y = 2, SCALE_X = 3, SCALE_Y = 4;

    /** Writes into end the values this expectation sets; the others stay as they were. */
    public abstract void apply(View view, float[] start, float[] end);
}
