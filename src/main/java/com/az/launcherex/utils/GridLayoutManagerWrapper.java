/*
 * Grid layout manager used for the app grids. It turns off predictive item animations and logs,
 * rather than rethrows, index and argument errors raised while laying out children, so such an
 * error ends that layout pass without propagating.
 */
package com.az.launcherex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.Logger;

/**
 * GridLayoutManager 包装类
 * 布局时捕获越界与参数异常
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper(Context context, int spanCount,
                                    int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManagerWrapper(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass it would run for predictive
        // animations.
        return false;
    }

    /**
     * 重写此方法以安全处理布局过程中的异常
     * 捕获 IndexOutOfBoundsException 和 IllegalArgumentException
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            // 记录错误并安全退出
            Logger.getInstance().logMessage("error girdLayout:"+e.getMessage());
        }
    }
}
