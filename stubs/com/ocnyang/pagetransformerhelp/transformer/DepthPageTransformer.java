/*
 * Stand-in for the pagetransformerhelp library's DepthPageTransformer, which no registry serves:
 * the page to the right of the centre stays in place, fading and shrinking as it leaves; the other
 * page slides as usual.
 */
package com.ocnyang.pagetransformerhelp.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        float right = position > 0 && position <= 1 ? position : 0;
        float scale = 1 - (1 - MIN_SCALE) * right;
        page.setAlpha(position < -1 || position > 1 ? 0 : 1 - right);
        page.setTranslationX(page.getWidth() * -right);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
