// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.components;

/** Text drawn in the chart's bottom-right corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
