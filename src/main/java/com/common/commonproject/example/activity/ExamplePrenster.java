/*
 * Presenter placeholder that implements the activity example's presenter interface and has no
 * members.
 */
package com.common.commonproject.example.activity;

public class ExamplePrenster implements ExampleContract.IPrenster {
}
