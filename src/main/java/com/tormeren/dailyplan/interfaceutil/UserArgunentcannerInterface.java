/*
 * Two no-argument callbacks, canner and ok, with no data passed.
 */
package com.tormeren.dailyplan.interfaceutil;

public interface UserArgunentcannerInterface {
    void canner();
    void ok();
}
