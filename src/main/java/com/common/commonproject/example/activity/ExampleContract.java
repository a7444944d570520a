/*
 * Groups an empty view interface and an empty presenter interface as the activity example's
 * contract.
 */
package com.common.commonproject.example.activity;

public interface ExampleContract {

    interface IView {

    }

    interface IPrenster {
    }
}
