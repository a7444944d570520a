/*
 * Empty view and presenter contract; ExampleActivity implements this package's view interface.
 */
package com.common.commonproject.example.fragment;

public interface ExampleContract {

    interface IView {

    }

    interface IPrenster {
    }
}
