package json;

import java.util.List;

/**
 * A grid layout (asset z_mt_8x8.json): {"mt": ..., "lt": ..., "vl": [one value per cell]}.
 */
public class ConfigItem {
    public String lt;

    public int mt;

    public List<Integer> values;

    public ConfigItem(String lt, int mt, List<Integer> values) {
        this.lt = lt;
        this.mt = mt;
        this.values = values;
    }
}
