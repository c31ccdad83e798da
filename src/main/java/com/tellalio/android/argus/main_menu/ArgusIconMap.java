/*
 * Keeps one lazily created, process-wide table from icon names to one-character strings. The
 * private constructor fills the table once, and after that get only reads it. put turns each code
 * point into a String through Character.toChars. get returns the glyph or an empty string, while
 * getAZBIcon separately parses an escaped hex code into a single char.
 */
package com.tellalio.android.argus.main_menu;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps icon names to the characters that draw them in the Argus icon font
 * (core string font_path_argus_set). Each name has its own glyph. An unknown or null name gives
 * an empty string, which callers test for to try another name.
 */
public class ArgusIconMap {

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two tables.
     */
    private static ArgusIconMap instance;

    /**
     * Each value is a single char, since every code point listed is below U+10000.
     */
    private final Map<String, String> icons = new HashMap<>();

    public static synchronized ArgusIconMap getInstance() {
        if (instance == null) {
            instance = new ArgusIconMap();
        }
        return instance;
    }

    /**
     * A name put twice keeps its last code point, because HashMap.put replaces the value.
     */
    private ArgusIconMap() {
        // Social
        put("ADD_FRIEND_ICON_NAME", 0x263A);
        put("FRIENDS_ICON_NAME", 0x263B);
        put("FOLLOW_ICON_NAME", 0x2606);
        put("FOLLOWING_ICON_NAME", 0x2605);
        put("HEART", 0x2661);
        put("HEART_FILLED", 0x2665);
        put("USER_CUSTOM_TAG", 0x2731);
        put("tag-friends", 0x260D);
        put("newsfeed_chat", 0x2709);
        put("SHARE_FROM_WEBVIEW", 0x27A6);
        put("argus-share-more", 0x22EF);
        put("add-activity", 0x2295);
        put("argus-add-challenge", 0x2694);
        put("web-deselect-cover-photo", 0x229F);
        // Actions
        put("close", 0x2715);
        put("argus-close2", 0x2716);
        put("cancel", 0x2298);
        put("copy", 0x2750);
        put("edit", 0x270E);
        put("next", 0x276F);
        put("prev", 0x276E);
        put("lock", 0x22A0);
        put("argus_plus", 0x271A);
        put("argus_camera", 0x25C9);
        put("argus_barcode", 0x25A5);
        put("magnifying-glass", 0x26B2);
        put("location", 0x2299);
        put("argus-calendar", 0x25A6);
        put("argus-bookmark", 0x2690);
        put("argus-bookmark-on", 0x2691);
        put("argus-selected", 0x2714);
        put("argus-selected2", 0x2611);
        put("argus-checkmark", 0x2713);
        // Brand and premium
        put("argus_logo", 0x2B21);
        put("hex", 0x2B22);
        put("tellalio_icon", 0x2B23);
        put("argus-LC-logo", 0x26C0);
        put("premium", 0x265B);
        put("premium-HRreport", 0x2655);
        put("gift", 0x2740);
        put("highlights", 0x2600);
        // Help
        put("knowledge_base", 0x2139);
        put("technical_suggestion", 0x2710);
        put("report_bug", 0x26A0);
        // People
        put("argus_boy", 0x2642);
        put("argus-fb-girl", 0x2640);
        // Activities and food
        put("running", 0x26A1);
        put("steps", 0x268F);
        put("workout", 0x2692);
        put("heart-rate", 0x2765);
        put("hearrate-report", 0x2764);
        put("heartrate2", 0x2763);
        put("goal2", 0x2609);
        put("ate_late", 0x263E);
        put("smart-food-2", 0x2615);
        put("grains", 0x2042);
        put("oils", 0x2668);
        put("protein", 0x269B);
        // Fitness
        put("FB-favOFF", 0x2729);
        put("FB-favON", 0x272A);
        put("FB-maschine", 0x2699);
        put("FB-arms", 0x270C);
        put("FB-bosuball", 0x25D3);
        put("FB-chest", 0x2B12);
        put("FB-lowerbody", 0x2B13);
        put("FB-core", 0x25CE);
        put("FB-kettlebell", 0x264E);
        put("FB-resistancebend", 0x223D);
        // Equipment and cardio
        put("steps-hiking", 0x25B2);
        put("treadmill", 0x22B6);
        put("seimming", 0x2248);
        put("cycling-mountainbiking", 0x229A);
        put("rowing", 0x21CC);
        put("jumping-rope", 0x221E);
        put("aerobics", 0x266B);
        // Menu
        put("GB-bloodpressure", 0x21D5);
        put("argus-body-metrics", 0x2696);
        put("argus-groups-on", 0x2637);
        put("argus-nav-challenges-off-2", 0x26C2);
        put("argus-payment-processing", 0x00A4);
        put("devices-apps", 0x2328);
        put("friends", 0x2687);
        put("goals", 0x229B);
        put("googe_fit", 0x2695);
        put("settings", 0x2742);
        put("trends", 0x2197);
        // Logged values
        put("argus-ketones", 0x2697);
        put("argus-heart-rate", 0x2766);
        put("argus-GB-glucose2", 0x25C8);
        put("argus-GB-carbs", 0x2051);
    }

    private void put(String name, int codePoint) {
        // For example, 0x2715 gives a one-char string holding U+2715.
        icons.put(name, new String(Character.toChars(codePoint)));
    }

    public String get(String name) {
        // Null names skip the lookup and, like unknown names, yield the empty string rather than
        // null, so callers test the result with isEmpty.
        String icon = name == null ? null : icons.get(name);
        return icon == null ? "" : icon;
    }

    /**
     * Reads a code given as a backslash, "u" and hex digits, e.g. "\\uE62A" gives the character
     * U+E62A. Text in any other form gives a space.
     */
    public char getAZBIcon(String escapedCode) {
        if (escapedCode != null && escapedCode.startsWith("\\u")) {
            try {
                // The cast keeps only the low 16 bits of the parsed value, so hex text longer than
                // four digits does not throw here.
                return (char) Integer.parseInt(escapedCode.substring(2).trim(), 16);
            } catch (NumberFormatException ignored) {
                // falls through to the space
            }
        }
        return ' ';
    }
}
