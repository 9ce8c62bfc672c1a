/*
 * Maps animation progress to a damped oscillation, 1 minus e^(-t/amplitude)·cos(frequency·t), so
 * the output starts at 0 and swings around 1 with shrinking overshoots.
 */
package com.example.milanbhai.dailymessages.Util;

import android.view.animation.Interpolator;

public class MyBounceInterpolator  implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At t = 0 the result is -1·1·1 + 1 = 0; a larger amplitude slows the decay, and a larger
        // frequency adds more swings over the same time.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }

}
