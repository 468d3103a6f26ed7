/*
 * Stand-in for the Google Places SDK's AutocompleteActivityMode: the served Places releases (6.x)
 * lack the widget package the screens use. Only the mode they pass is here.
 */
package com.google.android.libraries.places.widget.model;

/**
 * The Places SDK also has FULLSCREEN; only OVERLAY exists here.
 */
public enum AutocompleteActivityMode {
    OVERLAY
}
