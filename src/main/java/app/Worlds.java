/*
 * Holds one static map from world number to background image name.
 */
package app;

import java.util.Map;

/**
 * Background image per world on the level-select page; a world without one uses level_list_bg.
 */
public class Worlds {
    public static Map<Integer, String> backgrounds;
}
