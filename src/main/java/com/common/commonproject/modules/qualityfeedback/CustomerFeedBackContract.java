/*
 * View and presenter roles for the feedback screen, neither declaring methods.
 */
package com.common.commonproject.modules.qualityfeedback;

public interface CustomerFeedBackContract {

    interface IView{

    }

    interface IPrenster{

    }
}
