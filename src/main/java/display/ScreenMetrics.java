/*
 * Holds four screen measurements as plain mutable fields with matching getters and setters.
 * Nothing is computed here, so every value reads zero until its setter is called.
 */
package display;

/**
 * The screen's density, size in pixels and status-bar height, measured once by ConfigLerActivity.
 */
public class ScreenMetrics {
    private float density;
    private int width;
    private int height;
    /**
     * An int like width and height; only density is a float.
     */
    private int statusBarHeight;

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
}
