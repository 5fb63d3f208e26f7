/*
 * Draws five weather slots, each with a fixed platform drawable and a round background. Every
 * public method passes its own drawable to one private bind, so the picture depends only on which
 * method is called and on the style.
 */
package data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import com.az.launcherex.R;

import info.WeatherInfo;

/**
 * Draws the center page's five weather icons, each on a round background, in the given style.
 */
public class WeatherIconLoader {
    public static volatile WeatherIconLoader instance;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static synchronized WeatherIconLoader getInstance() {
        if (instance == null) {
            synchronized (WeatherIconLoader.class) {
                if (instance == null) {
                    instance = new WeatherIconLoader();
                }
            }
        }
        return instance;
    }

    public void bindFirstIcon(Context context, ImageView icon, ImageView bg, WeatherInfo weather, IconStyle style) {
        bind(icon, bg, android.R.drawable.ic_menu_day, style);
    }

    public void bindSecondIcon(Context context, ImageView icon, ImageView bg, WeatherInfo weather, IconStyle style) {
        bind(icon, bg, android.R.drawable.ic_menu_compass, style);
    }

    public void bindThirdIcon(Context context, ImageView icon, ImageView bg, WeatherInfo weather, IconStyle style) {
        bind(icon, bg, android.R.drawable.ic_menu_today, style);
    }

    /**
     * The only binder called without a weather value.
     */
    public void bindFourthIcon(Context context, ImageView icon, ImageView bg, IconStyle style) {
        bind(icon, bg, android.R.drawable.ic_lock_idle_alarm, style);
    }

    public void bindFifthIcon(Context context, ImageView icon, ImageView bg, WeatherInfo weather, IconStyle style) {
        bind(icon, bg, android.R.drawable.ic_menu_mylocation, style);
    }

    private void bind(ImageView icon, ImageView bg, int iconRes, IconStyle style) {
        // Only WHITE gives white; any other style, null included, gives a black tint.
        int color = style == IconStyle.WHITE ? Color.WHITE : Color.BLACK;
        icon.setImageResource(iconRes);
        // The tint applies to the icon alone; the background keeps its own colours.
        icon.setImageTintList(ColorStateList.valueOf(color));
        // The background is set again on every call, whatever the style.
        bg.setImageResource(R.drawable.weather_icon_bg);
    }
}
