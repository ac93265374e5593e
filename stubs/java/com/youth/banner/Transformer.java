// Stand-in for the Banner library (com.youth.banner): only what this app calls.
package com.youth.banner;

/** Page change animations; Default switches pages without one. */
public enum Transformer {
    Default
}
