// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what this app calls.
package com.baidu.mapapi.map;

/** What can be added to a map. */
public abstract class OverlayOptions {
}
