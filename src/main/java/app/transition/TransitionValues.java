package app.transition;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a transition captured from one view, by property name.
 */
public class TransitionValues {

    public final Map<String, Object> values = new HashMap<>();

    public View view;
}
