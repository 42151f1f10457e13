/*
 * Animates a fling on the wheel: each run shifts the wheel's totalScrollY by a step from a
 * decaying velocity and posts message 1000 to its handler, and once the speed drops to 20 or less
 * it calls cancelFuture and posts 2000 instead.
 */
package com.evdanix.recruit.view.wheelview;

import java.util.TimerTask;

/**
 * 活动自由滚动任务，如抛滚、惯性
 *
 */
final class InertiaTimerTask extends TimerTask {
    final float velocityY;
    final WheelView wheelView;
    float currentVelocity;

    InertiaTimerTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = velocityY;
        // MAX_VALUE marks that run has not yet set the starting speed, which is clamped to ±2000.
        this.currentVelocity = Integer.MAX_VALUE;//2147483647
    }

    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.velocityY) > 2000F) {
                if (this.velocityY > 0.0F) {
                    this.currentVelocity = 2000F;
                } else {
                    this.currentVelocity = -2000F;
                }
            } else {
                this.currentVelocity = velocityY;
            }
        }
        if (java.lang.Math.abs(this.currentVelocity) >= 0.0F && java.lang.Math.abs(this.currentVelocity) <= 20F) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // Velocity 2000 gives a 20-pixel step; a positive velocity lowers totalScrollY.
        int i = (int) ((this.currentVelocity * 10F) / 1000F);
        this.wheelView.totalScrollY -= i;
        if (!this.wheelView.isLoop) {
            float f1 = this.wheelView.itemHeightOuter;
            float f2 = ((float) (-this.wheelView.initPosition)) * f1;
            float f3 = ((float) (this.wheelView.items.size() - 1 - this.wheelView.initPosition)) * f1;
            // Without looping, scrolling is pinned to the first or last item's offset; a speed of
            // ±40 gives a zero step, so the next run ends the fling.
            if (this.wheelView.totalScrollY <= (int) f2) {
                this.currentVelocity = 40F;
                this.wheelView.totalScrollY = (int) f2;
            } else if (this.wheelView.totalScrollY >= (int) f3) {
                this.wheelView.totalScrollY = (int) f3;
                this.currentVelocity = -40F;
            }
        }
        // Each run takes 20 off the speed, so 2000 moves for 99 runs.
        if (this.currentVelocity < 0.0F) {
            this.currentVelocity = 20F + this.currentVelocity;
        } else {
            this.currentVelocity = this.currentVelocity - 20F;
        }
        this.wheelView.handler.sendEmptyMessage(1000);
    }
}
