/*
 * Declares a package-private callback interface with one no-argument void method, dismissFunc.
 */
package com.tellenia.detroitscouting;

interface IDismissFunction {
    void dismissFunc();
}
