/* Stand-in for libGDX: scene2d's Table: rows of cells laid out by pack, the first row on top. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public class Table extends Group {
    public static class Cell {
        float space;

        public Cell space(float space) {
            this.space = space;
            return this;
        }
    }

    private final Cell defaults = new Cell();
    private final List<List<Actor>> rows = new ArrayList<>();

    public Table() {
        rows.add(new ArrayList<>());
    }

    public Cell defaults() {
        return defaults;
    }

    public void add(Actor actor) {
        addActor(actor);
        rows.get(rows.size() - 1).add(actor);
    }

    public void row() {
        rows.add(new ArrayList<>());
    }

    /** Pack: columns as wide as their widest cell, rows as tall as their tallest, space between. */
    public void pack() {
        List<Float> widths = new ArrayList<>();
        List<Float> heights = new ArrayList<>();
        for (List<Actor> row : rows) {
            if (row.isEmpty()) continue;
            float height = 0;
            for (int n = 0; n < row.size(); n++) {
                if (widths.size() <= n) widths.add(0f);
                // Sizes come from each actor's current size, which pack never changes; libGDX
                // sizes cells from preferred sizes and sets each widget's bounds.
                widths.set(n, Math.max(widths.get(n), row.get(n).getWidth()));
                height = Math.max(height, row.get(n).getHeight());
            }
            heights.add(height);
        }
        float space = defaults.space;
        float width = -space, height = -space;
        for (float w : widths) width += w + space;
        for (float h : heights) height += h + space;
        setSize(Math.max(width, 0), Math.max(height, 0));
        float top = getHeight();
        int rowIndex = 0;
        for (List<Actor> row : rows) {
            if (row.isEmpty()) continue;
            float rowHeight = heights.get(rowIndex++);
            float left = 0;
            for (int n = 0; n < row.size(); n++) {
                Actor cell = row.get(n);
                cell.setPosition(left + (widths.get(n) - cell.getWidth()) / 2, top - rowHeight + (rowHeight - cell.getHeight()) / 2);
                left += widths.get(n) + space;
            }
            top -= rowHeight + space;
        }
    }
}
