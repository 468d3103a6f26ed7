/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalsavio.albania360.fragments;

public final class DailyItineraryScreen$$ExternalSyntheticBackport0 {
}
