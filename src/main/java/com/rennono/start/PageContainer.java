/*
 * Keeps one Pane reference, given at construction and replaced through setCurrentPane.
 */
package com.rennono.start;

import javafx.scene.layout.Pane;

public class PageContainer { // Holds the currently shown pane

    private Pane currentPane;

    public PageContainer(Pane pane) {
        currentPane = pane;
    }

    public void setCurrentPane(Pane pane) {
        currentPane = pane;
    }
}
