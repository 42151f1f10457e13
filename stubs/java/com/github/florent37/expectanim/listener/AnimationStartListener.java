// Stands in for ExpectAnim's listener (com.github.florent37:expectanim, which no registry serves):
// told when an animation starts.
package com.github.florent37.expectanim.listener;

import com.github.florent37.expectanim.ExpectAnim;

public interface AnimationStartListener {
    void onAnimationStart(ExpectAnim expectAnim);
}
