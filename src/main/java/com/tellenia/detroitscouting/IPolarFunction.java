/*
 * Declares a package-private callback interface with two no-argument void methods, yesFunc and
 * noFunc.
 */
package com.tellenia.detroitscouting;

interface IPolarFunction {
    void yesFunc();
    void noFunc();
}
