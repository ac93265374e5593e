// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.utils;

/** The area a chart draws in; handed to value formatters. */
public class ViewPortHandler {
}
