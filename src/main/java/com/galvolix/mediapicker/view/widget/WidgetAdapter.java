package com.galvolix.mediapicker.view.widget;

/**
 * Marks the adapters of the picker's list widgets.
 */
public interface WidgetAdapter {
}
