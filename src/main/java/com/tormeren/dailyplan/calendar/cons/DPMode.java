package com.tormeren.dailyplan.calendar.cons;

/**
 * Single mode, multiple choice mode, no mode
 */
public enum DPMode {

    /**
     * Single selection mode: select only one date
     */
    SINGLE,

    /**
     * Multiple selection mode: select multiple dates
     */
    MULTIPLE,

    /**
     * none mode
     */
    NONE
}
