// Stands in for ExpectAnim's expectations (com.github.florent37:expectanim, which no registry
// serves). The app calls them under the library's shrunk names a, b, c, d; what each does is read
// from its calls: d() hides (the course home's title number and tip fade as the bar collapses, the
// white back arrow gives way), c() shows (the black back arrow), a() brings a view back to its own
// place (the last-watched card slides in), a(w, h) gives a view that size, b(view) moves it onto
// another view, b() onto the top left of its parent. When two expectations set the same value,
// the later one counts.
package com.github.florent37.expectanim.core;

import android.view.View;

public class Expectations {

    public static Expectation d() {
        return alpha(0f);
    }

    public static Expectation c() {
        return alpha(1f);
    }

    public static Expectation a() {
        return new Expectation() {
            @Override
            public void apply(View view, float[] start, float[] end) {
                end[X] = 0f;
                end[Y] = 0f;
            }
        };
    }

    public static Expectation a(final int width, final int height) {
        return new Expectation() {
            @Override
            public void apply(View view, float[] start, float[] end) {
                end[SCALE_X] = view.getWidth() == 0 ? 0f : (float) width / view.getWidth();
                end[SCALE_Y] = view.getHeight() == 0 ? 0f : (float) height / view.getHeight();
            }
        };
    }

    public static Expectation b(final View other) {
        return new Expectation() {
            @Override
            public void apply(View view, float[] start, float[] end) {
                end[X] = start[X] + other.getLeft() - view.getLeft();
                end[Y] = start[Y] + other.getTop() - view.getTop();
            }
        };
    }

    public static Expectation b() {
        return new Expectation() {
            @Override
            public void apply(View view, float[] start, float[] end) {
                end[X] = start[X] - view.getLeft();
                end[Y] = start[Y] - view.getTop();
            }
        };
    }

    private static Expectation alpha(final float alpha) {
        return new Expectation() {
            @Override
            public void apply(View view, float[] start, float[] end) {
                end[ALPHA] = alpha;
            }
        };
    }
}
