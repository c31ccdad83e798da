package com.tellalio.android.argus.main_menu;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps icon names to the characters that draw them in the Material Design icon font
 * (core string font_path_material_design_set). An unknown or null name gives an empty string.
 */
public class MaterialDesignIconMap {

    private static MaterialDesignIconMap instance;

    private final Map<String, String> icons = new HashMap<>();

    public static synchronized MaterialDesignIconMap getInstance() {
        if (instance == null) {
            instance = new MaterialDesignIconMap();
        }
        return instance;
    }

    private MaterialDesignIconMap() {
        put("arrow_left", 0x2190);
        put("check", 0x2713);
        put("close", 0x2715);
        put("magnify", 0x26B2);
        put("pencil", 0x270E);
    }

    private void put(String name, int codePoint) {
        icons.put(name, new String(Character.toChars(codePoint)));
    }

    public String get(String name) {
        String icon = name == null ? null : icons.get(name);
        return icon == null ? "" : icon;
    }
}
