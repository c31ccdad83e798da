// Stand-in for MPAndroidChart (com.github.mikephil.charting), a small local replacement: the library is not served.
package com.github.mikephil.charting.components;

/** The list of data set labels, drawn under the chart. */
public class Legend extends ComponentBase {
}
