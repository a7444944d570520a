/*
 * Presenter placeholder that implements the fragment example's presenter interface and has no
 * members.
 */
package com.common.commonproject.example.fragment;

public class ExamplePrenster implements ExampleContract.IPrenster {
}
