/* Stand-in for libGDX: TextureAtlas: reads the regions (name, xy, size) of an atlas file in the libGDX text format. */
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
    private final Map<String, TextureRegion> regions = new HashMap<>();

    public TextureAtlas(String internalPath) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TextureAtlas.class.getResourceAsStream("/" + internalPath), StandardCharsets.UTF_8))) {
            String name = null;
            boolean pageNext = true;
            int x = 0, y = 0;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().isEmpty()) {
                    pageNext = true;
                } else if (!line.startsWith(" ") && !line.contains(":")) {
                    name = pageNext ? null : line.trim();
                    pageNext = false;
                } else if (name != null && line.contains(":")) {
                    String[] pair = line.trim().split(":");
                    String[] numbers = pair[1].split(",");
                    if (pair[0].equals("xy")) {
                        x = Integer.parseInt(numbers[0].trim());
                        y = Integer.parseInt(numbers[1].trim());
                    } else if (pair[0].equals("size")) {
                        // A later region of the same name replaces an earlier one; libGDX's
                        // findRegion returns the first.
                        regions.put(name, new TextureRegion(name, x, y, Integer.parseInt(numbers[0].trim()), Integer.parseInt(numbers[1].trim())));
                    }
                }
            }
        } catch (IOException | NullPointerException e) {
            throw new RuntimeException("Couldn't load atlas " + internalPath, e);
        }
    }

    public TextureRegion findRegion(String name) {
        return regions.get(name);
    }
}
