/** Stand-in for ExoMedia's renderer types: the kinds of track a player renders. */
package com.devbrackets.android.exomedia;

public enum ExoMedia$RendererType {
    AUDIO,
    VIDEO,
    CLOSED_CAPTION,
    METADATA
}
