package org.sydetix.foundation.ui.imagepicker.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands large lists between screens without putting them in an Intent. retrieve takes the
 * list out again.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, List> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void save(String id, List object) {
        data.put(id, object);
    }

    public Object retrieve(String id) {
        return data.remove(id);
    }
}
