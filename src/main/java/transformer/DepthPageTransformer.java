package transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pager transition: the page moving out fades and shrinks in place while the next one slides
 * over it. The scroll direction picks which side of the current page gets the depth effect.
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    public enum ScrollDirection {
        SCROLL_LEFT,
        SCROLL_RIGHT
    }

    private ScrollDirection scrollDirection = ScrollDirection.SCROLL_RIGHT;

    public void setScrollDirection(ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages before the current one get the depth effect when scrolling right, pages after it
        // when scrolling left.
        float depth = scrollDirection == ScrollDirection.SCROLL_RIGHT ? position : -position;
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (depth <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - depth);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - depth);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
