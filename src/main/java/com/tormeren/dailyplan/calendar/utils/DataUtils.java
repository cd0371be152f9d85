package com.tormeren.dailyplan.calendar.utils;

public final class DataUtils {

    private DataUtils() {
    }

    /**
     * Splits a flat array into a row x column matrix, row by row.
     */
    public static String[][] arraysConvert(String[] array, int row, int column) {
        // Needs array.length of at least row*column, or arraycopy throws. For example, row 2 and
        // column 3 copy elements 0-2 into row 0 and elements 3-5 into row 1.
        String[][] arrays = new String[row][column];
        for (int i = 0; i < row; i++) {
            arrays[i] = new String[column];
            System.arraycopy(array, i * column,
                    arrays[i], 0, column);
        }
        return arrays;
    }

}
