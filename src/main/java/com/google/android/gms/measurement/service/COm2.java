/*
 * Interface with one method that takes two strings and returns a string.
 */
package com.google.android.gms.measurement.service;

interface COm2 {
    String case__3(String first, String second);
}
